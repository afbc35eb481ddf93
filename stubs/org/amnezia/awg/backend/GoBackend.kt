// Stand-in for the AmneziaWG tunnel library's GoBackend (org.amnezia.awg). The real one drives a
// tunnel device; this one only moves each tunnel's state, calls the tunnel's and the status
// callbacks, and counts no traffic.
package org.amnezia.awg.backend

import android.content.Context
import org.amnezia.awg.config.Config

class GoBackend(@Suppress("unused") private val context: Context) {
    class Statistics {
        fun totalRx(): Long = 0

        fun totalTx(): Long = 0
    }

    private val states = HashMap<String, Tunnel.State>()
    private val configs = HashMap<String, Config>()
    private var statusCallback: StatusCallback? = null

    @Synchronized
    fun setState(tunnel: Tunnel, state: Tunnel.State, config: Config?): Tunnel.State {
        val current = getState(tunnel)
        val target = when (state) {
            Tunnel.State.TOGGLE -> if (current == Tunnel.State.UP) Tunnel.State.DOWN else Tunnel.State.UP
            else -> state
        }
        if (config != null) configs[tunnel.getName()] = config
        if (target == Tunnel.State.UP && configs[tunnel.getName()] == null) {
            throw BackendException(BackendException.Reason.TUNNEL_MISSING_CONFIG)
        }
        if (target != current) {
            states[tunnel.getName()] = target
            tunnel.onStateChange(target)
            statusCallback?.onStatusChanged(target == Tunnel.State.UP)
        }
        return target
    }

    @Synchronized
    fun getState(tunnel: Tunnel): Tunnel.State = states[tunnel.getName()] ?: Tunnel.State.DOWN

    fun getStatistics(@Suppress("UNUSED_PARAMETER") tunnel: Tunnel): Statistics = Statistics()

    /** Seconds since the epoch of the last handshake; no handshake ever happens here. */
    fun getLastHandshake(@Suppress("UNUSED_PARAMETER") tunnel: Tunnel): Long = 0

    fun setStatusCallback(callback: StatusCallback?) {
        statusCallback = callback
    }
}
