/*
 * Posts the trimmed, lowercased email as JSON to the backend's registration endpoint and parses
 * the reply into a JSONObject. Any non-2xx status becomes an IllegalStateException carrying the
 * server's error body.
 */
package io.nekohasekai.sfa.compose

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

internal fun requestZoootRegistration(email: String): JSONObject {
    val cleanEmail = email.trim().lowercase()
    // Whitespace-only input fails here with an IllegalStateException before any network call.
    check(cleanEmail.isNotBlank()) { "Введите email" }
    val url = URL(zoootBackendUrl("/api/v1/account/register"))
    val payload = JSONObject().put("email", cleanEmail).toString()
    val conn = (url.openConnection() as HttpURLConnection).apply {
        requestMethod = "POST"
        connectTimeout = 10_000
        readTimeout = 15_000
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        setRequestProperty("Accept", "application/json")
    }
    conn.outputStream.use { it.write(payload.toByteArray(Charsets.UTF_8)) }
    val code = conn.responseCode
    val body = try {
        if (code in 200..299) {
            conn.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } else {
            // errorStream can be null when the server sends no body, so the message falls back to
            // an empty string.
            conn.errorStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
        }
    } finally {
        conn.disconnect()
    }
    check(code in 200..299) { "Ошибка регистрации: $body" }
    return JSONObject(body)
}
