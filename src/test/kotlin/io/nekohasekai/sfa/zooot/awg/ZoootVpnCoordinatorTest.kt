/*
 * Drives ZoootVpnCoordinator with fake AWG start and stop functions that refuse tunnel zooot-awg-1
 * and start any other. The test walks the loaded candidates in order after a failure and checks
 * what each coordinator result becomes as a runtime command result. It also checks that the
 * selection moves only on a valid index, and that a start with nothing loaded fails without
 * calling startAwg.
 */
package io.nekohasekai.sfa.zooot.awg

import io.nekohasekai.sfa.zooot.runtime.ZoootProtocolRuntimeCommandResult
import io.nekohasekai.sfa.zooot.runtime.ZoootProtocolRuntimeCommandResult.Reason.NO_SELECTED_AWG_CANDIDATE
import io.nekohasekai.sfa.zooot.runtime.ZoootProtocolRuntimeCommandResult.State.STARTED
import io.nekohasekai.sfa.zooot.runtime.ZoootProtocolRuntimeCommandResult.State.STOPPED
import io.nekohasekai.sfa.zooot.runtime.toRuntimeCommandResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ZoootVpnCoordinatorTest {
    private val refused = AwgEngineResult.Failure(AwgFailureReason.START_FAILED, "refused")
    private val startedTunnels = mutableListOf<String>()
    /**
     * startedTunnels records each tunnel name passed to startAwg, so the test can check that the
     * shadowsocks candidate never reached it.
     */
    private val coordinator = ZoootVpnCoordinator(
        candidateStore = ZoootVpnCandidateSessionStore(),
        startAwg = { config ->
            startedTunnels += config.tunnelName
            if (config.tunnelName == "zooot-awg-1") refused else AwgEngineResult.Success(AwgEngineState.RUNNING)
        },
        stopAwg = { AwgEngineResult.Success(AwgEngineState.STOPPED) },
    )

    @Test
    fun walksCandidatesInOrderAfterAwgFailure() {
        coordinator.loadBackendResponse(
            """{"vpn_candidates": [
                 {"protocol": "awg", "server_id": 1, "host": "203.0.113.1", "port": 51820,
                  "private_key": "priv", "address": "10.8.0.2/32", "public_key": "pub"},
                 {"protocol": "shadowsocks", "server_id": 2, "host": "ss.example", "password": "secret"},
                 {"protocol": "awg", "server_id": 3, "host": "203.0.113.3", "port": 51820,
                  "private_key": "priv", "address": "10.8.0.3/32", "public_key": "pub"}]}""",
        )

        // startCurrent tries the first candidate, whose tunnel zooot-awg-1 is refused; the
        // engine's message "refused" becomes the runtime failure text.
        val failure = coordinator.startCurrent()
        assertEquals(ZoootCoordinatorResult.AwgFailure(refused), failure)
        assertEquals(ZoootProtocolRuntimeCommandResult.Failure("refused"), failure.toRuntimeCommandResult(STARTED))

        // The next candidate is shadowsocks, which the coordinator hands back for sing-box instead
        // of starting. As a runtime result that counts as no selected AWG candidate.
        val singBox = coordinator.selectNextAndStart() as ZoootCoordinatorResult.UseSingBox
        assertEquals(2, singBox.candidate.serverId)
        assertEquals(ZoootProtocolRuntimeCommandResult.Unsupported(NO_SELECTED_AWG_CANDIDATE), singBox.toRuntimeCommandResult(STARTED))

        val started = coordinator.selectNextAndStart() as ZoootCoordinatorResult.AwgStarted
        assertEquals(3, started.candidate.serverId)
        assertEquals(ZoootProtocolRuntimeCommandResult.Success(STARTED), started.toRuntimeCommandResult(STARTED))
        assertEquals(listOf("zooot-awg-1", "zooot-awg-3"), startedTunnels)

        // Past the last candidate the coordinator reports NoMoreCandidates, and the third
        // candidate stays the selected one in metadata.
        val end = coordinator.selectNextAndStart()
        assertEquals(ZoootCoordinatorResult.NoMoreCandidates, end)
        assertEquals(ZoootProtocolRuntimeCommandResult.Unsupported(NO_SELECTED_AWG_CANDIDATE), end.toRuntimeCommandResult(STARTED))
        assertEquals(listOf(false, false, true), coordinator.metadata().map { it.selected })

        // Index 3 is past the end of the three candidates, so the result is a Failure carrying an
        // IllegalArgumentException, and the selection does not move.
        val badIndex = coordinator.selectAndStart(3)
        assertTrue(badIndex is ZoootCoordinatorResult.Failure)
        assertTrue((badIndex.toRuntimeCommandResult(STARTED) as ZoootProtocolRuntimeCommandResult.Failure).cause is IllegalArgumentException)
        assertEquals(listOf(false, false, true), coordinator.metadata().map { it.selected })

        assertEquals(ZoootProtocolRuntimeCommandResult.Success(STOPPED), coordinator.stopCurrentAwg().toRuntimeCommandResult(STOPPED))
    }

    @Test
    fun startWithoutCandidatesFails() {
        assertTrue(coordinator.startCurrent() is ZoootCoordinatorResult.Failure)
        assertTrue(startedTunnels.isEmpty())
    }
}
