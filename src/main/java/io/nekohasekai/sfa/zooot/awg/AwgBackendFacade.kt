/*
 * Wraps the AmneziaWG backend so the engine can set, query and meter a tunnel and receive Boolean
 * handshake status callbacks.
 */
package io.nekohasekai.sfa.zooot.awg

import org.amnezia.awg.backend.Tunnel
import org.amnezia.awg.config.Config

interface AwgBackendFacade {
    fun setStatusListener(listener: ((Boolean) -> Unit)?)

    fun setState(tunnel: Tunnel, state: Tunnel.State, config: Config?): Tunnel.State

    fun getState(tunnel: Tunnel): Tunnel.State

    fun getTrafficSnapshot(tunnel: Tunnel): AwgTrafficSnapshot
}
