/*
 * Tests AmneziaWgProtocolEngine over GoBackendFacade, using a config that ZoootVpnCandidateParser
 * builds from an awg candidate. Starts and stops are checked through the state and handshake
 * callbacks and a counting facade. Failures are checked for their reason, their message and the
 * ERROR state, including recovery by a later start.
 */
package io.nekohasekai.sfa.zooot.awg

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.nekohasekai.sfa.zooot.awg.AwgEngineState.ERROR
import io.nekohasekai.sfa.zooot.awg.AwgEngineState.RUNNING
import io.nekohasekai.sfa.zooot.awg.AwgEngineState.STARTING
import io.nekohasekai.sfa.zooot.awg.AwgEngineState.STOPPED
import io.nekohasekai.sfa.zooot.awg.AwgEngineState.STOPPING
import org.amnezia.awg.backend.BackendException
import org.amnezia.awg.backend.Tunnel
import org.amnezia.awg.config.Config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmneziaWgProtocolEngineTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The cast throws while the test class is being built if the parser returns another candidate
     * type for this JSON.
     */
    private val config = (ZoootVpnCandidateParser.parseCandidate(
        """{"protocol": "awg", "server_id": 7, "host": "203.0.113.7", "port": 51820,
            "private_key": "priv", "address": "10.8.0.2/32", "public_key": "pub", "jc": 4}""",
    ) as ZoootVpnCandidate.AmneziaWg).config

    /**
     * Class delegation forwards every member to inner except setState, which is counted before it
     * is forwarded.
     */
    private class CountingFacade(private val inner: AwgBackendFacade) : AwgBackendFacade by inner {
        var setStateCalls = 0

        override fun setState(tunnel: Tunnel, state: Tunnel.State, config: Config?): Tunnel.State {
            setStateCalls++
            return inner.setState(tunnel, state, config)
        }
    }

    @Test
    fun startAndStopReportEachStateOnce() {
        val facade = CountingFacade(GoBackendFacade(context))
        val states = mutableListOf<AwgEngineState>()
        val handshakes = mutableListOf<Boolean>()
        // The two callbacks record each reported state and each handshake value in order.
        val engine = AmneziaWgProtocolEngine(facade, config.tunnelName, { states += it }, { handshakes += it })

        assertEquals(AwgEngineResult.Success(RUNNING), engine.start(config))
        // A repeated start while running returns the same success without another setState call,
        // so the count stays at 1.
        assertEquals(AwgEngineResult.Success(RUNNING), engine.start(config))
        assertEquals(1, facade.setStateCalls)
        assertEquals(listOf(STARTING, RUNNING), states)

        assertEquals(AwgEngineResult.Success(STOPPED), engine.stop())
        assertEquals(listOf(STARTING, RUNNING, STOPPING, STOPPED), states)
        // Start reports a handshake of true, and stop reports false.
        assertEquals(listOf(true, false), handshakes)
    }

    @Test
    fun failuresLeaveErrorWithTheirReason() {
        // Every setState throws VPN_NOT_AUTHORIZED, so any start fails inside the backend.
        val unauthorized = object : AwgBackendFacade by GoBackendFacade(context) {
            override fun setState(tunnel: Tunnel, state: Tunnel.State, config: Config?): Tunnel.State =
                throw BackendException(BackendException.Reason.VPN_NOT_AUTHORIZED)
        }
        val denied = AmneziaWgProtocolEngine(unauthorized)
        val deniedResult = denied.start(config) as AwgEngineResult.Failure
        assertEquals(AwgFailureReason.VPN_PERMISSION_REQUIRED, deniedResult.reason)
        // The failure message is the name of the backend reason.
        assertEquals("VPN_NOT_AUTHORIZED", deniedResult.message)
        assertEquals(ERROR, denied.state)

        // A config the parser refuses is no BackendException; a later good start recovers from ERROR.
        val engine = AmneziaWgProtocolEngine(GoBackendFacade(context), config.tunnelName)
        // Only the address list is emptied. The rest matches the good config used in the next
        // start.
        val unreadable = engine.start(config.copy(addresses = emptyList())) as AwgEngineResult.Failure
        assertEquals(AwgFailureReason.UNKNOWN, unreadable.reason)
        assertEquals(ERROR, engine.state)
        assertEquals(AwgEngineResult.Success(RUNNING), engine.start(config))
    }
}
