/*
 * Talks to the backend over HTTP with JSON. Every call goes through zoootRequest, which builds the
 * URL from Settings.backendAddress, runs on the IO dispatcher and turns a non-2xx answer into
 * ZoootBackendException with its status code. The thin wrappers name each endpoint; the account
 * calls pass the account token as a bearer, while the session, split-tunnel, update and
 * connectivity calls send none. refreshCabinet writes results into Compose states and prefs, and
 * the session helpers tell the heartbeat caller when to reopen a session or count from a new base.
 */
package io.nekohasekai.sfa.compose

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import io.nekohasekai.sfa.database.Settings
import io.nekohasekai.sfa.update.UpdateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** Every backend URL is built from the one address in Settings. */
internal fun zoootBackendUrl(path: String): String = Settings.backendAddress.trimEnd('/') + path

/**
 * Keeps the HTTP status so callers such as updateZoootVpnSessionTraffic can tell a missing session
 * from other failures.
 */
private class ZoootBackendException(val code: Int, message: String) : Exception(message)

/** The one request helper: JSON in and out, the account token as bearer, the server's message on a non-2xx answer. */
private suspend fun zoootRequest(
    method: String,
    path: String,
    body: JSONObject? = null,
    accountToken: String? = null,
): JSONObject = withContext(Dispatchers.IO) {
    val connection = URL(zoootBackendUrl(path)).openConnection() as HttpURLConnection
    try {
        connection.requestMethod = method
        // Timeouts in milliseconds: 10 s to connect, 15 s to read.
        connection.connectTimeout = 10_000
        connection.readTimeout = 15_000
        connection.setRequestProperty("Accept", "application/json")
        accountToken?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            // Output is turned on only when there is a body, so GET calls send none.
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
        }
        val code = connection.responseCode
        // An error answer's body comes through errorStream, which can be null; the text is then
        // empty.
        val stream = if (code in 200..299) connection.inputStream else connection.errorStream
        val text = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
        if (code !in 200..299) {
            // The message is the JSON error field; when the body isn't JSON or the field is blank
            // it becomes the code and raw text, e.g. HTTP 500 with an empty body gives "HTTP 500".
            val message = runCatching { JSONObject(text).optString("error") }.getOrNull()
            throw ZoootBackendException(code, message?.ifBlank { null } ?: "HTTP $code $text".trim())
        }
        // An empty success body becomes an empty object, so callers can read it with opt methods.
        if (text.isBlank()) JSONObject() else JSONObject(text)
    } finally {
        // Runs on success and on every throw.
        connection.disconnect()
    }
}

/** The access key out of a `zoootconf://KEY` link, or the bare key itself. */
internal fun MainActivity.cleanZoootToken(linkOrToken: String): String =
    linkOrToken.trim().removePrefix("zoootconf://").removePrefix("zoootconf:").trim('/', ' ')

/**
 * The account calls return the backend's JSON as it is; failures reach the caller as exceptions
 * from zoootRequest.
 */
internal suspend fun MainActivity.registerZoootAccountPassword(email: String, password: String, password2: String): JSONObject =
    zoootRequest(
        "POST", "/api/v1/account/register",
        JSONObject().put("email", email).put("password", password).put("password_confirm", password2),
    )

internal suspend fun MainActivity.loginZoootAccountPassword(email: String, password: String): JSONObject =
    zoootRequest("POST", "/api/v1/account/login", JSONObject().put("email", email).put("password", password))

internal suspend fun MainActivity.ensureZoootAccountConnectionLink(token: String): JSONObject =
    zoootRequest("POST", "/api/v1/account/connection-link", JSONObject(), token)

internal suspend fun MainActivity.fetchZoootConnectionLink(token: String): JSONObject =
    zoootRequest("GET", "/api/v1/account/connection-link", accountToken = token)

internal suspend fun MainActivity.regenerateZoootConnectionLink(token: String): JSONObject =
    zoootRequest("POST", "/api/v1/account/connection-link/regenerate", JSONObject(), token)

internal suspend fun MainActivity.fetchZoootAccountTariffs(token: String): JSONObject =
    zoootRequest("GET", "/api/v1/account/tariffs", accountToken = token)

internal suspend fun MainActivity.fetchZoootAccountMe(token: String): JSONObject =
    zoootRequest("GET", "/api/v1/account/me", accountToken = token)

internal suspend fun MainActivity.createZoootAccountPayment(token: String, tariffId: Int): JSONObject =
    zoootRequest("POST", "/api/v1/account/payments", JSONObject().put("tariff_id", tariffId), token)

internal suspend fun MainActivity.markZoootAccountPaymentPaid(token: String, paymentId: Int): JSONObject =
    zoootRequest("POST", "/api/v1/account/payments/$paymentId/paid", JSONObject(), token)

/** Reloads the account and the plans, and takes the access key from the account's connection link. */
internal suspend fun MainActivity.refreshCabinet(
    prefs: SharedPreferences,
    accountTokenState: MutableState<String>,
    cabinetRefreshing: MutableState<Boolean>,
    accountMeJson: MutableState<String>,
    tariffsJson: MutableState<String>,
    key: MutableState<String>,
    statusTextState: MutableState<String>,
) {
    // Without a token nothing is requested; only the status text changes.
    if (accountTokenState.value.isBlank()) {
        statusTextState.value = "Сначала войдите"
        return
    }
    // Set while requests run, so the cabinet buttons are disabled; the finally block clears it on
    // success and on error.
    cabinetRefreshing.value = true
    try {
        // The account is stored before the plans are fetched, so a failed plan request still
        // leaves the new account data shown.
        val me = fetchZoootAccountMe(accountTokenState.value)
        accountMeJson.value = me.toString()
        tariffsJson.value = fetchZoootAccountTariffs(accountTokenState.value).toString()
        // optString would read a JSON null as the text "null", so null is checked first.
        val link = if (me.isNull("connection_link")) "" else me.optString("connection_link", "")
        val cleanKey = cleanZoootToken(link)
        // A blank key leaves the stored access key as it was.
        if (cleanKey.isNotBlank()) {
            key.value = cleanKey
            prefs.edit().putString("access_key", cleanKey).apply()
        }
        statusTextState.value = "Данные кабинета обновлены"
    } catch (e: Exception) {
        statusTextState.value = "Ошибка обновления кабинета: ${e.message}"
    } finally {
        cabinetRefreshing.value = false
    }
}

/** The packages that go around the VPN, as a JSON array text. */
internal suspend fun MainActivity.fetchZoootSplitTunnelApps(): String {
    // Missing packages give an empty list; entries are trimmed and blank ones dropped, e.g. [" a
    // ", ""] gives ["a"].
    val packages = zoootRequest("GET", "/api/v1/client/split-tunnel-apps").optJSONArray("packages") ?: JSONArray()
    val out = JSONArray()
    for (i in 0 until packages.length()) {
        packages.optString(i).trim().takeIf { it.isNotEmpty() }?.let { out.put(it) }
    }
    return out.toString()
}

/** Opens a backend session for the traffic heartbeats; 0 when the backend gives no id. */
internal suspend fun MainActivity.startZoootVpnSession(token: String, serverId: Int, protocolType: String): Int =
    zoootRequest(
        "POST", "/api/v1/client/sessions",
        JSONObject().put("token", cleanZoootToken(token)).put("server_id", serverId).put("protocol_type", protocolType),
    ).optInt("session_id", 0)

/** False when the backend no longer knows the session, so a new one must be opened. */
internal suspend fun MainActivity.updateZoootVpnSessionTraffic(sessionId: Int, bytesIn: Long, bytesOut: Long): Boolean =
    try {
        zoootRequest(
            "POST", "/api/v1/client/sessions/$sessionId/traffic",
            JSONObject().put("bytes_in", bytesIn).put("bytes_out", bytesOut),
        )
        true
    } catch (e: ZoootBackendException) {
        // 404 and 410 give false; any other failure propagates.
        if (e.code == HttpURLConnection.HTTP_NOT_FOUND || e.code == HttpURLConnection.HTTP_GONE) false else throw e
    }

/** Bytes since the session's base; a core that started again counts from zero. */
internal fun MainActivity.zoootTrafficDelta(currentTotal: Long, sessionBase: Long): Long =
    (currentTotal - sessionBase).coerceAtLeast(0)

internal suspend fun MainActivity.fetchZoootPublicUpdateManifest(): JSONObject =
    zoootRequest("GET", "/api/v1/client/app-update")

/** The newer release the manifest offers, or null. */
internal suspend fun MainActivity.fetchZoootPublicUpdateInfoAsync(): UpdateInfo? {
    val update = fetchZoootPublicUpdateManifest()
    // Only an answer with status ok for the android platform is used.
    if (update.optString("status") != "ok" || update.optString("platform") != "android") return null
    val versionCode = update.optInt("version_code", 0)
    // Equal or lower version codes give null, and a missing version_code reads 0.
    if (versionCode <= MainActivity.ZOOOT_VERSION_CODE) return null
    // version_name defaults to the code as text.
    return UpdateInfo(versionCode, update.optString("version_name", versionCode.toString()), update.optString("download_url"))
}

/** True when the backend's check answers. */
internal suspend fun MainActivity.checkZoootInternet(): Boolean =
    runCatching { zoootRequest("GET", "/generate_204") }.isSuccess
