/*
 * Clears the ConnectionsViewModel visible flag when the owning Compose DisposableEffect leaves
 * composition or restarts.
 */
package io.nekohasekai.sfa.compose

import androidx.compose.runtime.DisposableEffectResult

import io.nekohasekai.sfa.compose.screen.connections.ConnectionsViewModel

class ConnectionsDisposeResult(
    private val connectionsViewModel: ConnectionsViewModel
) : DisposableEffectResult {
    override fun dispose() {
        connectionsViewModel.visible = false
    }
}
