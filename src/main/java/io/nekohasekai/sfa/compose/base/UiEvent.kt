/*
 * Carries one request: apply a service change by reload or restart.
 */
package io.nekohasekai.sfa.compose.base

sealed class UiEvent {
    data class ApplyServiceChange(val mode: Mode) : UiEvent() {
        enum class Mode {
            Reload,
            Restart,
        }
    }
}
