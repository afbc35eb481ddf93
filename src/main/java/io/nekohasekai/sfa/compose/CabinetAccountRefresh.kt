/*
 * Forwards all of its arguments unchanged and in the same order to refreshCabinet, giving callers
 * one suspend entry point for refreshing cabinet account state.
 */
package io.nekohasekai.sfa.compose

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

internal suspend fun MainActivity.cabinetAccountRefresh(
    prefs: SharedPreferences,
    accountTokenState: MutableState<String>,
    cabinetRefreshing: MutableState<Boolean>,
    accountMeJson: MutableState<String>,
    tariffsJson: MutableState<String>,
    key: MutableState<String>,
    statusTextState: MutableState<String>
) {
    // Suspends until refreshCabinet returns; any exception it throws reaches the caller.
    refreshCabinet(
        prefs,
        accountTokenState,
        cabinetRefreshing,
        accountMeJson,
        tariffsJson,
        key,
        statusTextState
    )
}
