/*
 * Runs MainActivity's backend extension functions and the top-level handlers against the shared
 * local backend from TestBackend. Its address is written to Settings before each activity is
 * built. Handlers receive MutableState holders for status, token, key, JSON snapshots and screen,
 * which the test owns as fields and reads back after each call. Tests also check activity.prefs.
 * Every account uses a fresh e-mail from newEmail, so tests do not clash on the one backend, which
 * lives for the whole run.
 */
package io.nekohasekai.sfa.compose

import androidx.compose.runtime.mutableStateOf
import io.nekohasekai.sfa.database.Settings
import io.nekohasekai.sfa.zooot.awg.ZoootVpnCandidate
import io.nekohasekai.sfa.zooot.awg.ZoootVpnCandidateParser
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The backend calls and the handlers that use them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ZoootBackendCallsTest {
    private lateinit var activity: MainActivity

    /**
     * JUnit builds a new test instance for each method, so every test starts with empty holders,
     * and screen starts at "key".
     */
    private val statusText = mutableStateOf("")
    private val accountToken = mutableStateOf("")
    private val key = mutableStateOf("")
    private val accountMeJson = mutableStateOf("")
    private val tariffsJson = mutableStateOf("")
    private val screen = mutableStateOf("key")

    @Before
    fun setUp() {
        // The address is set before the activity exists, so any request it makes on startup goes
        // to the local backend.
        Settings.backendAddress = TestBackend.baseUrl
        // setup() takes the activity through create, start and resume before the test body runs.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun registerWithPasswordOpensCabinetAndRefusesATakenEmail() = runBlocking {
        val email = mutableStateOf(TestBackend.newEmail().uppercase())
        // A local function, so both calls send identical arguments: the same e-mail and matching
        // password and confirmation.
        suspend fun register() = registerAccount(
            activity, activity.prefs, email, mutableStateOf("secret1"), mutableStateOf("secret1"),
            statusText, accountToken, key, accountMeJson, tariffsJson, screen,
        )

        register()

        // A first registration stores the token in prefs, loads three tariffs and opens the
        // cabinet.
        assertEquals("Аккаунт создан. Выберите тариф", statusText.value)
        assertTrue(accountToken.value.isNotBlank())
        assertEquals(accountToken.value, activity.prefs.getString("account_token", null))
        assertEquals(3, JSONObject(tariffsJson.value).getJSONArray("tariffs").length())
        assertEquals("cabinet", screen.value)
        // No plan yet, so no access key.
        assertTrue(JSONObject(accountMeJson.value).isNull("connection_link"))
        assertNull(activity.prefs.getString("access_key", null))

        register()

        // The second call reuses the e-mail and must end with the handler's prefix followed by the
        // backend's taken-email message.
        assertEquals("Ошибка регистрации: Email уже зарегистрирован", statusText.value)
    }

    @Test
    fun loginAcceptsTheRightPasswordOnly() = runBlocking {
        val email = TestBackend.newEmail()
        // The account is created through the backend call directly, so login is the only handler
        // under test.
        activity.registerZoootAccountPassword(email, "secret1", "secret1")
        val password = mutableStateOf("wrong-password")
        suspend fun login() = activity.loginZoootAccount(
            activity.prefs, mutableStateOf(email), password, statusText, accountToken, key, accountMeJson, tariffsJson, screen,
        )

        // With the wrong password, the status starts with the login-error prefix and no token is
        // stored.
        login()

        // The first argument is the failure message, so a mismatch prints the actual status.
        assertTrue(statusText.value, statusText.value.startsWith("Ошибка входа: "))
        assertNull(activity.prefs.getString("account_token", null))

        // The same holders are reused; only the password changes between the two calls.
        password.value = "secret1"
        login()

        assertEquals("Вход выполнен", statusText.value)
        assertEquals(accountToken.value, activity.prefs.getString("account_token", null))
        assertEquals("cabinet", screen.value)
    }

    @Test
    fun paymentGivesTheKeyOnlyOnceConfirmed() = runBlocking {
        accountToken.value = activity.registerZoootAccountPassword(TestBackend.newEmail(), "secret1", "secret1").getString("account_token")
        // The flow writes the created payment's id here, which the test polls to learn when to
        // confirm.
        val lastPaymentId = mutableStateOf(0)
        suspend fun pay() = zoootPaymentFlow(
            activity, activity.prefs, accountToken, statusText, mutableStateOf(1), lastPaymentId, key, accountMeJson, screen,
        )

        // In the first run nobody confirms, so the flow ends with the not-confirmed error and
        // stores no key.
        pay()

        assertEquals("Ошибка платежа: Платёж ещё не подтверждён", statusText.value)
        assertNull(activity.prefs.getString("access_key", null))

        // The user pays while the flow shows the payment page.
        lastPaymentId.value = 0
        // launch shares runBlocking's single thread, so the flow only advances while the loop
        // below is suspended in delay.
        val flow = launch { pay() }
        // Polls every 20 ms until the flow has created its payment.
        while (lastPaymentId.value == 0) delay(20)
        // Confirming at the backend while the flow waits lets its payment check succeed.
        TestBackend.standIn.confirmPayment(lastPaymentId.value)
        flow.join()

        assertEquals("Оплата прошла. Подписка активна", statusText.value)
        assertTrue(key.value.isNotBlank())
        assertEquals(key.value, activity.prefs.getString("access_key", null))
        assertEquals("zoootconf://${key.value}", JSONObject(accountMeJson.value).getString("connection_link"))
        assertEquals("connect", screen.value)
    }

    @Test
    fun regeneratedKeyWorksAndTheOldOneIsRefused() = runBlocking {
        val (token, oldKey) = TestBackend.paidAccount(activity)
        accountToken.value = token

        // The old key is passed as a zoootconf link, and the new key must replace it in state and
        // prefs.
        zoootRegenerateKey(
            activity, activity.prefs, "zoootconf://$oldKey", accountToken, mutableStateOf(false), statusText, key, accountMeJson,
        )

        assertEquals("Новый ключ создан", statusText.value)
        assertNotEquals(oldKey, key.value)
        assertEquals(key.value, activity.prefs.getString("access_key", null))
        // The new key's config, moved to the second location, is one the app can read.
        val candidates = ZoootVpnCandidateParser.parseResponse(activity.fetchZoootBackendConfig(key.value, "NL"))
        assertTrue(candidates.all { it.country == "NL" })
        assertEquals(2, candidates.count { it is ZoootVpnCandidate.Shadowsocks })
        assertEquals(1, candidates.count { it is ZoootVpnCandidate.AmneziaWg })
        // After regeneration the old key is rejected, and the exception message must start with
        // "Backend 403". It is also used as the assertion's failure text.
        val refused = runCatching { activity.fetchZoootBackendConfig(oldKey) }.exceptionOrNull()
        assertTrue(refused?.message.orEmpty(), refused?.message.orEmpty().startsWith("Backend 403"))
    }

    @Test
    fun emailOnlyRegistrationThenCabinetRefreshTakesTheKey() = runBlocking {
        // A stale key in prefs must be cleared by e-mail-only registration.
        activity.prefs.edit().putString("access_key", "OLDKEY").apply()
        val email = mutableStateOf(TestBackend.newEmail())
        activity.registerAccount(activity.prefs, email, statusText, accountToken, accountMeJson, key, mutableStateOf("x"), screen)

        assertEquals("cabinet", screen.value)
        assertNull(activity.prefs.getString("access_key", null))

        // Payment happens outside the handlers, so cabinetAccountRefresh must pick up the new key
        // by itself.
        val (token, accessKey) = TestBackend.paidAccount(activity)
        accountToken.value = token
        val refreshing = mutableStateOf(false)
        activity.cabinetAccountRefresh(activity.prefs, accountToken, refreshing, accountMeJson, tariffsJson, key, statusText)

        assertEquals(accessKey, key.value)
        assertEquals(accessKey, activity.prefs.getString("access_key", null))
        assertEquals(3, JSONObject(tariffsJson.value).getJSONArray("tariffs").length())
        // The refreshing flag must be back to false once the call returns.
        assertFalse(refreshing.value)
    }

    @Test
    fun countriesComeFromTheLocations() = runBlocking {
        // The backend has three locations. The first must carry code DE and a name joining code
        // and city with " · ".
        val countries = JSONArray(activity.fetchZoootAvailableCountries())

        assertEquals(3, countries.length())
        val first = countries.getJSONObject(0)
        assertEquals("DE", first.getString("code"))
        assertEquals("DE · Frankfurt", first.getString("name"))
        assertEquals("🇩🇪", first.getString("emoji"))
    }

    @Test
    fun splitTunnelDomainsAreNormalised() = runBlocking {
        // The comparison is on the exact JSON text, so order, quoting and spacing must all match.
        assertEquals("""["gosuslugi.ru","sberbank.ru","yandex.ru"]""", fetchSplitTunnelDomains())
    }

    @Test
    fun trafficGoesToALiveSessionOnly() = runBlocking {
        val (_, accessKey) = TestBackend.paidAccount(activity)
        val sessionId = activity.startZoootVpnSession("zoootconf://$accessKey", 1, "shadowsocks")

        // A live session accepts the counters, and the backend records them as 1500 and 700.
        assertTrue(activity.updateZoootVpnSessionTraffic(sessionId, 1500, 700))
        assertEquals(1500L to 700L, TestBackend.standIn.sessionTraffic(sessionId))
        // An id one past the real one names no live session, so the update reports false.
        assertFalse(activity.updateZoootVpnSessionTraffic(sessionId + 1, 1500, 700))
    }
}
