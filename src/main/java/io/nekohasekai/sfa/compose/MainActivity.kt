/*
 * Hosts the app's Compose screen and holds every piece of its state, so the handlers, intents and
 * service callbacks can all write the same values. On create it restores the saved key, token,
 * email, country and VPN request flag from preferences, binds the service connection, processes
 * the launch intent, starts the update checks and the traffic loop, and only then sets the
 * content. VPN permission is a two-step flow: a pending command is stored, the system prompt's
 * result arrives through the launcher, and that command is then run once. Two suspend helpers call
 * the backend over HTTP for the country list and the client config.
 */
package io.nekohasekai.sfa.compose

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import io.nekohasekai.sfa.bg.BoxService
import io.nekohasekai.sfa.bg.ServiceConnection
import io.nekohasekai.sfa.bg.VPNService
import io.nekohasekai.sfa.compose.base.UiEvent
import io.nekohasekai.sfa.constant.Alert
import io.nekohasekai.sfa.constant.Status
import io.nekohasekai.sfa.zooot.runtime.ZoootProtocolRuntimeBridgeFactory
import io.nekohasekai.sfa.zooot.runtime.ZoootProtocolRuntimeCommandResult
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject

/**
 * Receives the service's status and alert callbacks through the connection it creates, so it must
 * be registered before the connection binds in onCreate.
 */
class MainActivity : ComponentActivity(), ServiceConnection.Callback {

    /**
     * Records which start path to resume once the VPN permission prompt returns.
     */
    enum class ZoootPendingVpnCommand {
        START_LEGACY,
        START_AMNEZIA_WG,
    }

    /** A newer release offered by the backend's update manifest. */
    data class ZoootPublicUpdate(
        val versionCode: Int,
        val versionName: String,
        val title: String,
        val message: String,
        val downloadUrl: String,
        val mandatory: Boolean,
    )

    internal val prefs: SharedPreferences by lazy { getSharedPreferences(PREFS_NAME, MODE_PRIVATE) }
    internal val connection = ServiceConnection(this)
    /**
     * The Lazy is kept separately so onDestroy can ask whether the bridge was ever created.
     */
    private val zoootProtocolRuntimeBridgeDelegate = lazy { ZoootProtocolRuntimeBridgeFactory.create(this) }
    internal val zoootProtocolRuntimeBridge by zoootProtocolRuntimeBridgeDelegate
    internal var lastZoootRuntimeCommandResult: ZoootProtocolRuntimeCommandResult? = null
    internal var pendingZoootVpnCommand: ZoootPendingVpnCommand? = null
    /**
     * The Activity Result API requires registration during construction, before the activity
     * starts, so this is a field initializer rather than a call made on demand.
     */
    internal val prepareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onVpnPermissionResult(result.resultCode == RESULT_OK)
        }
    /**
     * Compose state, so any status change from the service recomposes the screen.
     */
    internal var currentServiceStatus by mutableStateOf(Status.Stopped)
    internal var zoootFallbackInProgress = false
    /**
     * Shared with the traffic loop started in onCreate, so both use the same lock object.
     */
    internal val sessionStartMutex = Mutex()

    internal var pendingZoootLink = ""
    internal var pendingIntentErrorMessage by mutableStateOf<String?>(null)
    internal var pendingImportLocalProfileName by mutableStateOf("")
    internal var pendingImportLocalProfileUri: Uri? = null
    internal var showImportLocalProfileDialog by mutableStateOf(false)
    internal var serviceAlert by mutableStateOf<Pair<Alert, String?>?>(null)
    internal var publicUpdate by mutableStateOf<ZoootPublicUpdate?>(null)

    // The screen's states, held here so the handlers and the intents can write them.
    internal val screen = mutableStateOf("key")
    internal val key = mutableStateOf("")
    internal val statusText = mutableStateOf("")
    internal val serverText = mutableStateOf("")
    internal val isLoading = mutableStateOf(false)
    internal val accountEmail = mutableStateOf("")
    internal val accountPassword = mutableStateOf("")
    internal val accountPassword2 = mutableStateOf("")
    internal val accountToken = mutableStateOf("")
    internal val accountMeJson = mutableStateOf("")
    internal val tariffsJson = mutableStateOf("")
    internal val selectedTariffId = mutableIntStateOf(0)
    internal val lastPaymentId = mutableIntStateOf(0)
    internal val cabinetRefreshing = mutableStateOf(false)
    /**
     * Starts as an empty JSON array, the same shape fetchZoootAvailableCountries returns.
     */
    internal val countriesJson = mutableStateOf("[]")
    internal val selectedCountryCode = mutableStateOf("")
    internal val vpnRequested = mutableStateOf(false)
    internal val localVpnStarted = mutableStateOf(false)
    internal val vpnUiRefreshTick = mutableIntStateOf(0)
    internal val errorMessage = mutableStateOf("")
    internal val showErrorDialog = mutableStateOf(false)
    internal val snackbarHostState = SnackbarHostState()
    internal val pendingApplyServiceChangeMode = mutableStateOf<UiEvent.ApplyServiceChange.Mode?>(null)
    internal val activeApplyServiceChangeMode = mutableStateOf<UiEvent.ApplyServiceChange.Mode?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preferences are read before setContent, so the first composition already shows the saved
        // values.
        key.value = prefs.getString("access_key", "").orEmpty()
        accountToken.value = prefs.getString("account_token", "").orEmpty()
        accountEmail.value = prefs.getString("account_email", "").orEmpty()
        selectedCountryCode.value = prefs.getString("selected_country_code", "").orEmpty()
        vpnRequested.value = prefs.getBoolean("zooot_vpn_requested", false)
        // A saved non-blank key skips the key-entry screen; otherwise the screen stays "key".
        if (key.value.isNotBlank()) screen.value = "connect"
        connection.connect()
        handleIntent(intent)
        lifecycleScope.launch { checkUpdateOnCreate(this@MainActivity) }
        lifecycleScope.launch { checkZoootPublicUpdate(this@MainActivity) }
        lifecycleScope.launch { ZoootTrafficLoop(this@MainActivity, prefs, sessionStartMutex, key).run() }
        setContent { ZoootScreen(this) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        connection.disconnect()
        // Reading the bridge when it was never created would build one just to close it.
        if (zoootProtocolRuntimeBridgeDelegate.isInitialized()) zoootProtocolRuntimeBridge.close()
        super.onDestroy()
    }

    private fun handleIntent(intent: Intent?) {
        // Only VIEW intents that carry a data URI are handled; anything else is ignored.
        if (intent?.action != Intent.ACTION_VIEW) return
        val uri = intent.data ?: return
        // zoootconf links are imported on the main thread with the screen states; any other URI is
        // handed to the file import on the IO dispatcher.
        if (uri.scheme == "zoootconf") {
            pendingZoootLink = uri.toString()
            importZoootLink(key, screen, statusText)
        } else {
            lifecycleScope.launch(Dispatchers.IO) { handleIntentImport(this@MainActivity, uri) }
        }
    }

    fun startService() {
        lifecycleScope.launch { startLegacyService() }
    }

    internal fun startLegacyServiceWithoutPrepare() {
        startLegacyForegroundService(Intent(this, VPNService::class.java))
    }

    internal suspend fun executeZoootAwgStart() {
        // The bridge call runs on IO; the result counts as started only if it is a Success whose
        // state is STARTED, so a Success in any other state is reported as not started.
        val result = withContext(Dispatchers.IO) { zoootProtocolRuntimeBridge.startSelectedAwg() }
        lastZoootRuntimeCommandResult = result
        applyZoootRuntimeCommandResult(
            this,
            result is ZoootProtocolRuntimeCommandResult.Success && result.state == ZoootProtocolRuntimeCommandResult.State.STARTED,
        )
    }

    private fun onVpnPermissionResult(granted: Boolean) {
        // The pending command is cleared before branching, so one permission result runs it at
        // most once; when permission is denied the command is dropped.
        val command = pendingZoootVpnCommand
        pendingZoootVpnCommand = null
        if (!granted) {
            onServiceAlert(Alert.RequestVPNPermission, null)
            return
        }
        when (command) {
            ZoootPendingVpnCommand.START_LEGACY -> startLegacyServiceWithoutPrepare()
            ZoootPendingVpnCommand.START_AMNEZIA_WG -> lifecycleScope.launch { startZoootAmneziaWgAfterPermission() }
            // A result with no stored command does nothing.
            null -> Unit
        }
    }

    /**
     * Reads the service's running flag directly, not currentServiceStatus, which changes only when
     * a callback arrives.
     */
    internal fun isVpnStarted(): Boolean = BoxService.isRunning

    override fun onServiceStatusChanged(status: Status) {
        currentServiceStatus = status
        // Only Started and Stopped change localVpnStarted; any other status just updates
        // currentServiceStatus. Each Started schedules a fresh connectivity check.
        when (status) {
            Status.Started -> {
                localVpnStarted.value = true
                lifecycleScope.launch { scheduleZoootConnectivityCheck(prefs) }
            }
            Status.Stopped -> localVpnStarted.value = false
            else -> Unit
        }
    }

    override fun onServiceAlert(type: Alert, message: String?) {
        setCurrentAlert(type to message)
    }

    internal fun setCurrentAlert(alert: Pair<Alert, String?>?) {
        serviceAlert = alert
    }

    internal fun showZoootPublicUpdateDialog(
        latestVersionCode: Int,
        versionName: String,
        title: String,
        message: String,
        downloadUrl: String,
        mandatory: Boolean,
    ) {
        publicUpdate = ZoootPublicUpdate(latestVersionCode, versionName, title, message, downloadUrl, mandatory)
    }

    /**
     * The whole request is capped at 15 seconds, on top of the 10-second connect and read
     * timeouts.
     */
    internal suspend fun fetchZoootAvailableCountries(): String = withTimeout(15_000) {
        val url = URL(zoootBackendUrl("/api/v1/client/locations"))
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        connection.setRequestProperty("Accept", "application/json")

        // The connection is released before the response is parsed.
        val body = try {
            val code = connection.responseCode
            // Any 2xx code counts as success; for other codes the error stream is read, and a
            // missing error stream becomes an empty string.
            val text = if (code in 200..299) {
                connection.inputStream.bufferedReader().use { it.readText() }
            } else {
                connection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
            }

            // error throws IllegalStateException with the status code and the server's text, which
            // ends the call.
            if (code !in 200..299) error("Ошибка загрузки стран: HTTP $code $text")

            text
        } finally {
            connection.disconnect()
        }

        val json = JSONObject(body)
        // A missing "locations" array yields "[]" instead of failing.
        val locations = json.optJSONArray("locations") ?: JSONArray()
        val countries = JSONArray()

        // Items that are not objects or have a blank country are skipped. For example, country
        // "DE", city "Berlin" becomes name "DE · Berlin" with code "DE"; with a blank city the
        // name is just "DE".
        for (i in 0 until locations.length()) {
            val item = locations.optJSONObject(i) ?: continue
            val country = item.optString("country").trim()
            val city = item.optString("city").trim()
            val flag = item.optString("flag").trim()
            if (country.isBlank()) continue

            countries.put(
                JSONObject()
                    .put("code", country)
                    .put("name", if (city.isNotBlank()) "$country · $city" else country)
                    .put("emoji", flag),
            )
        }

        countries.toString()
    }

    internal suspend fun fetchZoootBackendConfig(linkOrToken: String, country: String = ""): String = withTimeout(20_000) {
        // The link or token is normalized first, and a blank result fails before any request is
        // made.
        val token = cleanZoootToken(linkOrToken)
        if (token.isBlank()) error("Пустой token")

        // Falls back to a fixed device id when the secure setting returns null.
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "android-device"

        // A non-blank country is applied on the server first; a non-2xx reply throws, so the
        // config request is never sent with the old location.
        if (country.isNotBlank()) {
            val changeBody = JSONObject()
                .put("token", token)
                .put("country", country)
                .toString()

            val changeUrl = URL(zoootBackendUrl("/api/v1/client/change-location"))
            val changeConnection = changeUrl.openConnection() as HttpURLConnection
            changeConnection.requestMethod = "POST"
            changeConnection.connectTimeout = 10_000
            changeConnection.readTimeout = 10_000
            changeConnection.doOutput = true
            changeConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            changeConnection.setRequestProperty("Accept", "application/json")

            try {
                changeConnection.outputStream.use { it.write(changeBody.toByteArray(Charsets.UTF_8)) }
                val code = changeConnection.responseCode
                if (code !in 200..299) {
                    val errorBody = changeConnection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
                    error("Не удалось сменить страну: HTTP $code $errorBody")
                }
            } finally {
                changeConnection.disconnect()
            }
        }

        val body = JSONObject()
            .put("token", token)
            .put("device_id", deviceId)
            .put("app_version", "1.14.34-alpha.30-update-retry")
            .toString()

        val url = URL(zoootBackendUrl("/api/v1/client/config"))
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.connectTimeout = 10_000
        connection.readTimeout = 15_000
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")

        connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }

        val responseCode = connection.responseCode
        // On a non-2xx code the error stream is read instead; if it is null, the response is
        // empty.
        val stream = if (responseCode in 200..299) connection.inputStream else connection.errorStream
        val response = stream?.bufferedReader()?.use { it.readText() }.orEmpty()

        // Returns the raw response text unparsed; only a 2xx code returns it.
        if (responseCode !in 200..299) error("Backend $responseCode: $response")

        response
    }

    companion object {
        /** The app's preferences file; the "zooot" file keeps the apps left out of the VPN too. */
        const val PREFS_NAME = "zooot_app"

        /** The version code of this build; the update manifest offers only newer ones. */
        const val ZOOOT_VERSION_CODE = 713
    }
}
