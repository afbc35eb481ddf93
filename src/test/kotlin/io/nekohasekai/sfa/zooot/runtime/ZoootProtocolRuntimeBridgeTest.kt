/*
 * Runs under Robolectric to get an application context. It checks that the bridge the factory
 * builds for that context is disabled and leaves every call on the legacy sing-box path.
 */
package io.nekohasekai.sfa.zooot.runtime

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZoootProtocolRuntimeBridgeTest {
    @Test
    fun disabledBridgeKeepsEveryCallOnSingBox() {
        val bridge = ZoootProtocolRuntimeBridgeFactory.create(ApplicationProvider.getApplicationContext())
        val awgResponse = """{"vpn_config": {"protocol": "awg", "host": "203.0.113.1", "port": 51820,
            "private_key": "priv", "address": "10.8.0.2/32", "public_key": "pub"}}"""

        // Even a response whose vpn_config is AWG is not loaded, and the route decision names
        // FEATURE_DISABLED. Starting and stopping AWG are both refused as unsupported with that
        // same reason.
        assertEquals(ZoootRuntimeLoadResult.Disabled, bridge.loadBackendResponse(awgResponse))
        val decision = bridge.decideRoute(awgResponse)
        assertEquals(
            ZoootProtocolRouteDecision.LegacySingBox(ZoootProtocolRouteDecision.Reason.FEATURE_DISABLED),
            decision,
        )
        assertEquals(ZoootProtocolRuntimeSelection.LEGACY_SING_BOX, ZoootProtocolRuntimeSelector.select(decision))
        val disabled = ZoootProtocolRuntimeCommandResult.Unsupported(ZoootProtocolRuntimeCommandResult.Reason.FEATURE_DISABLED)
        assertEquals(disabled, bridge.startSelectedAwg())
        assertEquals(disabled, bridge.stopActiveAwg())
        bridge.close()
    }
}
