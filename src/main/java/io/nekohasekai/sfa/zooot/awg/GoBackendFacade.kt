/*
 * Adapts the library's GoBackend to the AwgBackendFacade interface, so callers drive tunnels
 * without touching the library directly. State changes and state queries pass straight through.
 * Traffic reads merge the library's statistics and handshake time into one AwgTrafficSnapshot. The
 * status listener is wrapped in the library's StatusCallback type.
 */
package io.nekohasekai.sfa.zooot.awg

import android.content.Context
import org.amnezia.awg.backend.GoBackend
import org.amnezia.awg.backend.StatusCallback
import org.amnezia.awg.backend.Tunnel
import org.amnezia.awg.config.Config

class GoBackendFacade(context: Context) : AwgBackendFacade {
    /**
     * Built on the application context, so the backend does not hold the caller's context.
     */
    private val backend = GoBackend(context.applicationContext)

    override fun setState(tunnel: Tunnel, state: Tunnel.State, config: Config?): Tunnel.State {
        return backend.setState(tunnel, state, config)
    }

    override fun getState(tunnel: Tunnel): Tunnel.State {
        return backend.getState(tunnel)
    }

    override fun getTrafficSnapshot(tunnel: Tunnel): AwgTrafficSnapshot {
        val statistics = backend.getStatistics(tunnel)
        // Any handshake value that is zero or negative is stored as 0, so a value of -1 becomes 0.
        return AwgTrafficSnapshot(
            receivedBytes = statistics.totalRx(),
            transmittedBytes = statistics.totalTx(),
            lastHandshakeEpochSeconds = backend.getLastHandshake(tunnel).takeIf { it > 0 } ?: 0,
        )
    }

    override fun setStatusListener(listener: ((Boolean) -> Unit)?) {
        // Passing null gives the backend a null callback instead of a wrapper.
        backend.setStatusCallback(listener?.let { callback ->
            StatusCallback { running -> callback(running) }
        })
    }
}
