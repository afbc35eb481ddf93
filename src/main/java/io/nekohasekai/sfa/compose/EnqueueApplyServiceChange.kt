/*
 * Shows a snackbar for each pending reload or restart request and applies the change if the user
 * taps its action. The caller puts a mode into the pending state. This loop moves it to the active
 * state while the snackbar is shown, then clears it. Failures are reported through the error
 * message and dialog flag.
 */
package io.nekohasekai.sfa.compose

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState

import io.nekohasekai.sfa.R
import io.nekohasekai.sfa.compose.base.UiEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.enqueueApplyServiceChange(
    snackbarHostState: SnackbarHostState,
    pendingApplyServiceChangeMode: MutableState<UiEvent.ApplyServiceChange.Mode?>,
    activeApplyServiceChangeMode: MutableState<UiEvent.ApplyServiceChange.Mode?>,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>
) {
    // Keep prompting until no change is pending any more.
    while (true) {
        // A null pending mode ends the loop; a mode set while a snackbar was showing is picked up
        // on the next pass.
        val mode = pendingApplyServiceChangeMode.value ?: return
        pendingApplyServiceChangeMode.value = null
        activeApplyServiceChangeMode.value = mode

        val message = when (mode) {
            UiEvent.ApplyServiceChange.Mode.Reload -> getString(R.string.service_reload_required)
            UiEvent.ApplyServiceChange.Mode.Restart -> getString(R.string.service_restart_required)
        }
        val actionLabel = when (mode) {
            UiEvent.ApplyServiceChange.Mode.Reload -> getString(R.string.action_reload)
            UiEvent.ApplyServiceChange.Mode.Restart -> getString(R.string.action_restart)
        }

        val result = snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            withDismissAction = false,
            duration = SnackbarDuration.Short
        )
        // Cleared once showSnackbar resumes, whether the action was tapped or the snackbar timed
        // out or was dismissed.
        activeApplyServiceChangeMode.value = null

        if (result == SnackbarResult.ActionPerformed) {
            try {
                when (mode) {
                    // Reload runs on the IO dispatcher, while restart stays on the caller's
                    // context.
                    UiEvent.ApplyServiceChange.Mode.Reload -> withContext(Dispatchers.IO) { applyServiceChangeReload() }
                    UiEvent.ApplyServiceChange.Mode.Restart -> restartServiceForApplyChange()
                }
            } catch (e: Exception) {
                // A blank message falls back to the exception's toString, so the dialog never
                // shows an empty error.
                errorMessage.value = e.message ?: e.toString()
                showErrorDialog.value = true
            }
        }
    }
}
