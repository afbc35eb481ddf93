/*
 * Drives MainActivity's key submission, sing-box config building and profile saving, then checks
 * what those calls leave in ProfileManager, Settings and shared preferences. setUp points
 * Settings.backendAddress at the test backend and only then builds a fresh activity. The five
 * mutable states play the key screen's part: submit hands them to submitZoootKey, which writes its
 * results back into them. Generated configs are read back as JSON text, and the first outbound is
 * taken as the proxy.
 */
package io.nekohasekai.sfa.compose

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import io.nekohasekai.sfa.compose.screen.configuration.ProfileImportHandler
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A key turns into a saved, selected profile with its sing-box config; local config files are imported. */
@RunWith(RobolectricTestRunner::class)
class ZoootProfileTest {
    private lateinit var activity: MainActivity

    /**
     * Values that submitZoootKey reads and writes; screen starts at "key", and a successful submit
     * moves it to "connect".
     */
    private val key = mutableStateOf("")
    private val statusText = mutableStateOf("")
    private val isLoading = mutableStateOf(false)
    private val serverText = mutableStateOf("")
    private val screen = mutableStateOf("key")

    @Before
    fun setUp() {
        // Set before the activity is built, so the address is already in place when the activity
        // is created.
        Settings.backendAddress = TestBackend.baseUrl
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private suspend fun submit() = activity.submitZoootKey(activity.prefs, key, statusText, isLoading, serverText, screen)

    private fun candidate(id: Int, protocol: String, priority: Int) = JSONObject()
        .put("server_id", id).put("protocol", protocol).put("priority", priority).put("server_ip", "10.0.0.$id")

    /** The shadowsocks outbound of a config; traffic goes through it. */
    private fun proxy(config: String) = JSONObject(config).getJSONArray("outbounds").getJSONObject(0)

    @Test
    fun paidKeyGivesTheSelectedProfileAndASecondSaveKeepsItsId() = runBlocking {
        key.value = TestBackend.paidAccount(activity).second

        submit()

        assertEquals("Ключ активирован", statusText.value)
        // single throws unless exactly one profile has this name, so the submit must not create
        // duplicates.
        val profile = ProfileManager.list().single { it.name == "VPN Zooot" }
        assertEquals(profile.id, Settings.selectedProfile)
        val proxy = proxy(File(profile.typed.path).readText())
        assertEquals("shadowsocks", proxy.getString("type"))
        assertEquals("198.51.100.11", proxy.getString("server"))
        assertEquals(8388, proxy.getInt("server_port"))
        assertEquals("""["gosuslugi.ru","sberbank.ru","yandex.ru"]""", activity.prefs.getString("split_tunnel_domains", null))
        assertTrue(activity.prefs.getBoolean("split_tunnel_enabled", false))
        val packages = """["ru.sberbankmobile","ru.gosuslugi.pos","ru.yandex.searchplugin"]"""
        assertEquals(packages, activity.prefs.getString("apps_without_vpn_packages", null))
        // The same package list must appear both in activity.prefs and in the separate "zooot"
        // preferences file.
        assertEquals(packages, activity.getSharedPreferences("zooot", 0).getString("apps_without_vpn_packages", null))
        assertEquals(key.value, activity.prefs.getString("access_key", null))
        assertEquals("connect", screen.value)
        assertEquals("DE  Frankfurt  shadowsocks  198.51.100.11", serverText.value)
        assertFalse(isLoading.value)

        // Saving a rebuilt config for the current candidate must reuse the existing profile id
        // rather than add a profile, and the selection stays on it.
        assertEquals(profile.id, activity.saveZoootProfileAndSelect(activity.buildZoootCurrentCandidateConfig()))
        assertEquals(profile.id, ProfileManager.list().single { it.name == "VPN Zooot" }.id)
        assertEquals(profile.id, Settings.selectedProfile)
    }

    @Test
    fun blankKeyIsRefusedAndSavesNothing() = runBlocking {
        // The profile count and the selection are taken first, so the blank-key case can be shown
        // to change neither.
        val profiles = ProfileManager.list().size
        val selected = Settings.selectedProfile
        key.value = "  "

        submit()

        assertEquals("Ошибка: введите ключ доступа", statusText.value)
        assertEquals(profiles, ProfileManager.list().size)
        assertEquals(selected, Settings.selectedProfile)
        assertFalse(activity.prefs.contains("access_key"))
    }

    @Test
    fun rememberedProtocolGoesFirstThenLowerPriorityAndOnlyShadowsocksIsKept() {
        // Four DE candidates: 1 awg priority 0, 2 shadowsocks priority 3, 3 ss priority 1, 4
        // shadowsocks priority 2. The awg entry is dropped, while "ss" stays alongside
        // "shadowsocks".
        val backend = JSONObject()
            .put("vpn_config", JSONObject().put("country", "DE"))
            .put(
                "vpn_candidates",
                JSONArray().put(candidate(1, "awg", 0)).put(candidate(2, "shadowsocks", 3))
                    .put(candidate(3, "ss", 1)).put(candidate(4, "shadowsocks", 2)),
            ).toString()
        fun stored(): List<Int> = JSONArray(activity.prefs.getString("zooot_candidates", null)).let { array ->
            (0 until array.length()).map { array.getJSONObject(it).getInt("server_id") }
        }

        // With no remembered protocol the order is ascending priority, 3 (1), 4 (2), 2 (3), so the
        // proxy is 10.0.0.3.
        assertEquals("10.0.0.3", proxy(activity.buildZoootSingBoxConfig(backend)).getString("server"))
        assertEquals(listOf(3, 4, 2), stored())

        // Remembering "shadowsocks" for DE puts the exact matches first, still by priority, 4 then
        // 2, with the "ss" entry 3 last.
        activity.prefs.edit().putString(zoootProtocolPreferenceKey("DE"), "shadowsocks").apply()

        assertEquals("10.0.0.4", proxy(activity.buildZoootSingBoxConfig(backend)).getString("server"))
        assertEquals(listOf(4, 2, 3), stored())
    }

    @Test
    fun switchesAddTheDirectRuleAndTheExcludedApps() {
        // Here vpn_config itself is the candidate, and there is no vpn_candidates array.
        val backend = JSONObject().put("vpn_config", candidate(1, "shadowsocks", 1)).toString()
        activity.prefs.edit()
            .putString("split_tunnel_domains", """["sberbank.ru"]""")
            .putString("apps_without_vpn_packages", """["ru.sberbankmobile"]""")
            .apply()

        // Both lists are stored, but neither enabling flag is set yet, so the lists must not reach
        // the config.
        val off = JSONObject(activity.buildZoootSingBoxConfig(backend))

        assertEquals(0, off.getJSONObject("route").getJSONArray("rules").length())
        assertFalse(off.getJSONArray("inbounds").getJSONObject(0).has("exclude_package"))

        // Turning on both flags adds a direct route rule for the domain suffixes and an
        // exclude_package list on the first inbound.
        activity.prefs.edit().putBoolean("split_tunnel_enabled", true).putBoolean("apps_without_vpn_enabled", true).apply()
        val on = JSONObject(activity.buildZoootSingBoxConfig(backend))

        val rule = on.getJSONObject("route").getJSONArray("rules").getJSONObject(0)
        assertEquals("""["sberbank.ru"]""", rule.getJSONArray("domain_suffix").toString())
        assertEquals("direct", rule.getString("outbound"))
        val excluded = on.getJSONArray("inbounds").getJSONObject(0).getJSONArray("exclude_package")
        assertEquals("""["ru.sberbankmobile"]""", excluded.toString())
    }

    @Test
    fun importTakesAJsonConfigByItsNameAndRefusesOtherFiles() {
        val handler = ProfileImportHandler(activity)
        val config = File(activity.filesDir, "Home.json").apply { writeText("""{"outbounds": []}""") }
        val notes = File(activity.filesDir, "notes.txt").apply { writeText("not a config") }

        // The profile name is the file name without its .json extension.
        assertEquals(ProfileImportHandler.UriParseResult.Success("Home"), handler.parseUri(Uri.fromFile(config)))
        val error = handler.parseUri(Uri.fromFile(notes)) as ProfileImportHandler.UriParseResult.Error
        assertTrue(error.message, error.message.startsWith("Файл не является конфигурацией sing-box: "))
    }
}
