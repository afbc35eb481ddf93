/*
 * Tunnel handle given to the backend, with a fixed name and a cached last state. Backend state
 * changes update that cached state first and then reach the optional listener.
 */
package io.nekohasekai.sfa.zooot.awg

import org.amnezia.awg.backend.Tunnel

class ZoootAwgTunnel(
    private val tunnelName: String,
    private val stateListener: (Tunnel.State) -> Unit = {},
) : Tunnel {
    override fun getName(): String = tunnelName

    // The state is written before the listener runs, so a listener that reads currentState sees
    // the new value.
    override fun onStateChange(newState: Tunnel.State) {
        currentState = newState
        stateListener(newState)
    }

    // Volatile because the backend may write it on another thread; it starts at DOWN until the
    // first change.
    @Volatile
    var currentState: Tunnel.State = Tunnel.State.DOWN
        private set
}
