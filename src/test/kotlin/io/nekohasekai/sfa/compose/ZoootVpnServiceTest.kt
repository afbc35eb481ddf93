/*
 * Runs connect, disconnect, location change, candidate fallback, traffic reporting, switch changes
 * and core refusal on MainActivity, with ShadowVpnServiceBuilder standing in for the VPN builder.
 * The tests do the system's part by hand: runStartedService takes the next service start the app
 * requested and runs VPNService with that intent, and receiveResult answers a permission request.
 * Suspend work launched on the activity's lifecycleScope only moves forward while awaitUntil idles
 * the main looper, so every step is followed by awaitUntil or runStartedService.
 */
package io.nekohasekai.sfa.compose

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import io.nekohasekai.sfa.bg.BoxService
import io.nekohasekai.sfa.bg.ShadowVpnServiceBuilder
import io.nekohasekai.sfa.bg.VPNService
import io.nekohasekai.sfa.compose.base.UiEvent
import io.nekohasekai.sfa.constant.Alert
import io.nekohasekai.sfa.constant.Status
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.time.Duration

/** Connect, disconnect, location change, fallback and traffic, with the tests doing the host's part. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class ZoootVpnServiceTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        Settings.backendAddress = TestBackend.baseUrl
        // A null prepare result means VpnService.prepare reports permission as already granted, so
        // connecting shows no permission screen unless a test sets an intent.
        ShadowVpnService.setPrepareResult(null)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.key.value = runBlocking { TestBackend.paidAccount(activity).second }
    }

    /** Runs the main looper in virtual time while the background requests finish. */
    private fun awaitUntil(what: String, condition: () -> Boolean) {
        // Up to 1,000 rounds. Each round advances the main looper by 50 ms of virtual time and
        // sleeps 5 ms of real time so background threads can finish, about 50 seconds of looper
        // time in all.
        repeat(1_000) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // Includes the visible status and both service states, to show where the flow stopped.
        throw AssertionError("timed out waiting for $what; status: ${activity.statusText.value}; ${activity.currentServiceStatus} ${BoxService.status}")
    }

    /** The host's part: runs the service the app asked the system to start. */
    private fun runStartedService() {
        val application = RuntimeEnvironment.getApplication()
        // A start requested before this call is taken at once. Otherwise the loop keeps polling
        // until a start appears.
        var intent = shadowOf(application).nextStartedService
        awaitUntil("a service start") {
            intent = intent ?: shadowOf(application).nextStartedService
            intent != null
        }
        assertEquals(VPNService::class.java.name, intent!!.component!!.className)
        // Creates the service and delivers one start command, with flags 0 and start id 1, as the
        // system would after startService.
        Robolectric.buildService(VPNService::class.java, intent).create().startCommand(0, 1)
    }

    private fun launch(block: suspend MainActivity.() -> Unit) {
        // The block runs with the activity as receiver, so tests call its members and pass its own
        // states directly.
        activity.lifecycleScope.launch { activity.block() }
    }

    private fun configServer(): String {
        // Reads the server of the first outbound in the selected profile's config, which is the
        // value that changes between candidates and countries.
        val path = ProfileManager.get(Settings.selectedProfile)!!.typed.path
        return JSONObject(File(path).readText()).getJSONArray("outbounds").getJSONObject(0).getString("server")
    }

    @Test
    fun connectAsksForPermissionThenRunsAndDisconnects() {
        ShadowVpnService.setPrepareResult(android.content.Intent("android.net.vpn.PREPARE"))
        launch { connectZoootVpn() }
        awaitUntil("the permission request") { activity.pendingZoootVpnCommand != null }
        assertEquals(MainActivity.ZoootPendingVpnCommand.START_LEGACY, activity.pendingZoootVpnCommand)

        val request = shadowOf(activity).nextStartedActivityForResult
        // Answering the parked permission request with RESULT_OK lets the pending start go ahead.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        runStartedService()

        assertEquals(Status.Started, activity.currentServiceStatus)
        assertTrue(activity.isVpnStarted())
        assertEquals("198.51.100.11", configServer())
        awaitUntil("the protocol remembered") { activity.prefs.getString(zoootProtocolPreferenceKey("DE"), null) == "shadowsocks" }

        launch { disconnectZoootVpn() }
        awaitUntil("the stop") { activity.currentServiceStatus == Status.Stopped }
        assertTrue(!activity.isVpnStarted())
    }

    @Test
    fun changeLocationWhileConnectedRestartsOnTheNewCountry() {
        launch { connectZoootVpn() }
        runStartedService()
        val before = configServer()

        launch {
            changeLocation(
                true, "NL", prefs, "NL · Amsterdam", key, statusText, selectedCountryCode, vpnRequested,
                localVpnStarted, serverText, vpnUiRefreshTick,
            )
        }
        // Changing location while connected restarts the service, which requests another start.
        runStartedService()
        awaitUntil("the new location") { activity.statusText.value.startsWith("VPN подключён: NL") }

        assertNotEquals(before, configServer())
        assertEquals("NL", activity.prefs.getString("current_protocol_country", null))
        assertEquals(Status.Started, activity.currentServiceStatus)
        assertTrue(activity.vpnRequested.value)
    }

    @Test
    fun failedConnectivityCheckMovesToTheNextCandidateThenStops() {
        launch { connectZoootVpn() }
        runStartedService()
        val first = activity.prefs.getInt("current_server_id", 0)
        // From here on, requests go to a loopback port where nothing is expected to listen, so the
        // check after the first start fails.
        Settings.backendAddress = "http://127.0.0.1:1"

        // The failed check makes the app start the service again with the next candidate.
        runStartedService()

        assertTrue(activity.zoootFallbackInProgress)
        assertNotEquals(first, activity.prefs.getInt("current_server_id", 0))
        assertEquals("198.51.100.12", configServer())
        // That candidate fails too, and with none left the app reports that no servers are
        // available and stops.
        awaitUntil("the last candidate failing") { activity.statusText.value.startsWith("Нет доступных серверов") }
        assertEquals(Status.Stopped, activity.currentServiceStatus)
    }

    @Test
    fun trafficTicksSendTheCoreTotalsAndReplaceAStaleSession() {
        launch { connectZoootVpn() }
        runStartedService()
        val prefs = activity.prefs
        awaitUntil("a session") { prefs.getInt("current_vpn_session_id", 0) > 0 }
        val session = prefs.getInt("current_vpn_session_id", 0)

        BoxService.service!!.runningCore!!.addTraffic(1_000, 5_000)
        // addTraffic takes (1,000, 5,000) while the recorded session pair is (5,000, 1,000), so
        // the two orders differ.
        awaitUntil("the totals sent") { TestBackend.standIn.sessionTraffic(session) == (5_000L to 1_000L) }

        // Replaces the session id with one the backend never issued. A later tick must open a new
        // session, so the id must end up neither 0 nor 999,999.
        prefs.edit().putInt("current_vpn_session_id", 999_999).apply()
        awaitUntil("a new session") { prefs.getInt("current_vpn_session_id", 0) !in setOf(0, 999_999) }
    }

    @Test
    fun switchChangesAreAppliedFromTheSnackbar() {
        launch { connectZoootVpn() }
        runStartedService()
        val running = BoxService.service
        activity.prefs.edit().putBoolean("split_tunnel_enabled", true)
            .putString("split_tunnel_domains", """["example.ru"]""").apply()

        // Sets the pending mode, queues the change, waits for the snackbar and presses its action.
        fun applyFromSnackbar(mode: UiEvent.ApplyServiceChange.Mode) {
            activity.pendingApplyServiceChangeMode.value = mode
            launch {
                enqueueApplyServiceChange(
                    snackbarHostState, pendingApplyServiceChangeMode, activeApplyServiceChangeMode, errorMessage, showErrorDialog,
                )
            }
            awaitUntil("the snackbar") { activity.snackbarHostState.currentSnackbarData != null }
            activity.snackbarHostState.currentSnackbarData!!.performAction()
        }

        applyFromSnackbar(UiEvent.ApplyServiceChange.Mode.Reload)
        awaitUntil("the reload") { "example.ru" in File(ProfileManager.get(Settings.selectedProfile)!!.typed.path).readText() }
        assertEquals(Status.Started, activity.currentServiceStatus)
        // Reload writes the new domain into the config and keeps the same service instance.
        assertTrue(running === BoxService.service)

        applyFromSnackbar(UiEvent.ApplyServiceChange.Mode.Restart)
        runStartedService()
        // Restart goes through a new service start, so a different instance runs afterwards.
        assertTrue(running !== BoxService.service)
        assertEquals(Status.Started, activity.currentServiceStatus)
    }

    @Test
    fun configTheCoreRefusesRaisesTheStartAlert() {
        runBlocking { activity.saveZoootProfileAndSelect("""{"outbounds":[{"type":"teleport"}]}""") }
        launch { startLegacyService() }
        runStartedService()

        assertEquals(Alert.StartService, activity.serviceAlert?.first)
        assertEquals(Status.Stopped, activity.currentServiceStatus)
    }
}
