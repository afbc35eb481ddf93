/*
 * Brings an AmneziaWG tunnel up and down through an AwgBackendFacade and mirrors its status in one
 * cached AwgEngineState. The start, stop and refreshState methods run under a ReentrantLock. They
 * convert the backend's Tunnel.State answers into engine states and report outcomes as
 * AwgEngineResult values instead of throwing. The tunnel's own callback also feeds updateState,
 * which forwards each change to stateListener. Handshake reports go from the backend straight to
 * handshakeListener until close detaches it.
 */
package io.nekohasekai.sfa.zooot.awg

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import org.amnezia.awg.backend.BackendException
import org.amnezia.awg.backend.Tunnel

class AmneziaWgProtocolEngine(
    private val backend: AwgBackendFacade,
    tunnelName: String = "zooot-awg",
    private val stateListener: (AwgEngineState) -> Unit = {},
    private val handshakeListener: (Boolean) -> Unit = {},
) {
    private val lock = ReentrantLock()
    // The tunnel reports backend-driven changes through onTunnelStateChanged, which can run
    // outside the lock held by start, stop and refreshState.
    private val tunnel: Tunnel = ZoootAwgTunnel(tunnelName, ::onTunnelStateChanged)

    // Volatile so that readers outside the lock see the latest value; it is written only through
    // updateState.
    @Volatile
    var state: AwgEngineState = AwgEngineState.STOPPED
        private set

    init {
        // Registered once here. Nothing registers it again after close, so handshake reports stop
        // for the rest of this engine's life.
        backend.setStatusListener(handshakeListener)
    }

    fun start(connectionConfig: AwgConnectionConfig): AwgEngineResult = lock.withLock {
        // A repeated start while STARTING or RUNNING returns success with the current state and
        // does not resend the config. ERROR and STOPPED both go on to a new start.
        if (state == AwgEngineState.STARTING || state == AwgEngineState.RUNNING) {
            return@withLock AwgEngineResult.Success(state)
        }
        updateState(AwgEngineState.STARTING)
        try {
            // Exceptions from config mapping or parsing are caught below, so a bad config ends in
            // ERROR and a Failure result rather than a thrown exception.
            val coreConfig = AwgConfigMapper.toCoreConfig(connectionConfig)
            val nextState = backend.setState(tunnel, Tunnel.State.UP, coreConfig)
            val mappedState = nextState.toEngineState()
            updateState(mappedState)
            // Any other answer counts as START_FAILED. For example, a DOWN reply maps to STOPPED,
            // so the state becomes STOPPED and the result is Failure.
            if (mappedState == AwgEngineState.RUNNING) {
                AwgEngineResult.Success(mappedState)
            } else {
                AwgEngineResult.Failure(
                    reason = AwgFailureReason.START_FAILED,
                    message = "Backend не перевёл туннель в состояние UP",
                )
            }
        } catch (throwable: Throwable) {
            updateState(AwgEngineState.ERROR)
            throwable.toEngineFailure()
        }
    }

    fun stop(): AwgEngineResult = lock.withLock {
        // Only STOPPED short-circuits, so ERROR, STARTING and RUNNING all send a DOWN request.
        if (state == AwgEngineState.STOPPED) {
            return@withLock AwgEngineResult.Success(state)
        }
        updateState(AwgEngineState.STOPPING)
        try {
            // No config is passed when taking the tunnel down.
            val nextState = backend.setState(tunnel, Tunnel.State.DOWN, null)
            val mappedState = nextState.toEngineState()
            updateState(mappedState)
            if (mappedState == AwgEngineState.STOPPED) {
                AwgEngineResult.Success(mappedState)
            } else {
                AwgEngineResult.Failure(
                    reason = AwgFailureReason.BACKEND_ERROR,
                    message = "Backend не остановил AWG-туннель",
                )
            }
        } catch (throwable: Throwable) {
            updateState(AwgEngineState.ERROR)
            throwable.toEngineFailure()
        }
    }

    fun refreshState(): AwgEngineState = lock.withLock {
        // Overwrites the cached state with whatever the backend reports; a TOGGLE answer becomes
        // ERROR.
        val actualState = backend.getState(tunnel).toEngineState()
        updateState(actualState)
        actualState
    }

    // Reads straight from the backend without taking the lock.
    fun trafficSnapshot(): AwgTrafficSnapshot {
        return backend.getTrafficSnapshot(tunnel)
    }

    // Only detaches the handshake listener and does not bring the tunnel down; stop does that.
    fun close() {
        backend.setStatusListener(null)
    }

    private fun onTunnelStateChanged(tunnelState: Tunnel.State) {
        // Unlike toEngineState, a TOGGLE callback leaves the state unchanged instead of mapping it
        // to ERROR.
        val nextState = when (tunnelState) {
            Tunnel.State.UP -> AwgEngineState.RUNNING
            Tunnel.State.DOWN -> AwgEngineState.STOPPED
            // Transitional state: keep the current engine state.
            Tunnel.State.TOGGLE -> return
        }
        updateState(nextState)
    }

    // Skips equal states, so listeners never see the same state twice in a row. When called from
    // start, stop or refreshState, stateListener runs inside the lock. Synchronized so the tunnel
    // callback's check and set cannot interleave with theirs.
    @Synchronized
    private fun updateState(newState: AwgEngineState) {
        if (state == newState) return
        state = newState
        stateListener(newState)
    }

    private fun Tunnel.State.toEngineState(): AwgEngineState {
        return when (this) {
            Tunnel.State.UP -> AwgEngineState.RUNNING
            Tunnel.State.DOWN -> AwgEngineState.STOPPED
            Tunnel.State.TOGGLE -> AwgEngineState.ERROR
        }
    }

    private fun Throwable.toEngineFailure(): AwgEngineResult.Failure {
        // A throwable that is not a BackendException yields a null reason, which maps to UNKNOWN.
        // Unlisted BackendException reasons map to BACKEND_ERROR. For example, VPN_NOT_AUTHORIZED
        // maps to VPN_PERMISSION_REQUIRED.
        val reason = when ((this as? BackendException)?.reason) {
            BackendException.Reason.VPN_NOT_AUTHORIZED -> AwgFailureReason.VPN_PERMISSION_REQUIRED
            BackendException.Reason.TUNNEL_MISSING_CONFIG -> AwgFailureReason.MISSING_CONFIG
            BackendException.Reason.DNS_RESOLUTION_FAILURE -> AwgFailureReason.DNS_RESOLUTION_FAILED
            BackendException.Reason.TUN_CREATION_ERROR -> AwgFailureReason.TUN_CREATION_FAILED
            BackendException.Reason.UNABLE_TO_START_VPN,
            BackendException.Reason.GO_ACTIVATION_ERROR_CODE,
            BackendException.Reason.AWG_QUICK_CONFIG_ERROR_CODE,
                -> AwgFailureReason.START_FAILED
            null -> AwgFailureReason.UNKNOWN
            else -> AwgFailureReason.BACKEND_ERROR
        }
        // The message falls back in order: the throwable's own message, then the reason's enum
        // name, then a fixed text.
        val backendMessage = (this as? BackendException)?.reason?.name
        return AwgEngineResult.Failure(
            reason = reason,
            message = message ?: backendMessage ?: "Неизвестная ошибка AmneziaWG",
            cause = this,
        )
    }
}
