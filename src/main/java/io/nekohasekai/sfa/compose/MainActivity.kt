package io.nekohasekai.sfa.compose

import android.provider.Settings
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject

class MainActivity {

    private suspend fun fetchZoootAvailableCountries(): String = withTimeout(15_000) {
        val url = URL("https://backend.example/api/v1/client/locations")
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        connection.setRequestProperty("Accept", "application/json")

        // The connection is released before the response is parsed.
        val body = try {
            val code = connection.responseCode
            val text = if (code in 200..299) {
                connection.inputStream.bufferedReader().use { it.readText() }
            } else {
                // errorStream may be null. The error message then carries only the status code.
                connection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
            }

            // Non-2xx responses throw after the body is read, so the server's error text is part
            // of the message.
            if (code !in 200..299) error("Ошибка загрузки стран: HTTP $code $text")

            text
        } finally {
            connection.disconnect()
        }

        val json = JSONObject(body)
        // A missing or non-array "locations" yields an empty list rather than an error.
        val locations = json.optJSONArray("locations") ?: JSONArray()
        val countries = JSONArray()

        for (i in 0 until locations.length()) {
            // Non-object entries and entries with a blank country are skipped, so the result may
            // be shorter than the input.
            val item = locations.optJSONObject(i) ?: continue
            val country = item.optString("country").trim()
            val city = item.optString("city").trim()
            val flag = item.optString("flag").trim()
            if (country.isBlank()) continue

            // For example, {"country":"DE","city":"Berlin","flag":"🇩🇪"} becomes
            // {"code":"DE","name":"DE · Berlin","emoji":"🇩🇪"}. With a blank city the name is just
            // "DE".
            countries.put(
                JSONObject()
                    .put("code", country)
                    .put("name", if (city.isNotBlank()) "$country · $city" else country)
                    .put("emoji", flag),
            )
        }

        countries.toString()
    }

    private suspend fun fetchZoootBackendConfig(linkOrToken: String, country: String): String = withTimeout(20_000) {
        val token = cleanZoootToken(linkOrToken)
        if (token.isBlank()) error("Пустой token")

        val encodedCountry = URLEncoder.encode(country, "UTF-8")
        val autoSuffix = if (country.isBlank()) "" else "&country=$encodedCountry"
        // ANDROID_ID can be null, and every such device then reports the same fixed id.
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "android-device"

        // The location is changed on the server before the config is requested, so the config
        // below reflects the chosen country. A blank country skips the change.
        if (country.isNotBlank()) {
            val changeBody = JSONObject()
                .put("token", token)
                .put("country", country)
                .toString()

            val changeUrl = URL("https://backend.example/api/v1/client/change-location")
            val changeConnection = changeUrl.openConnection() as HttpURLConnection
            changeConnection.requestMethod = "POST"
            changeConnection.connectTimeout = 10_000
            changeConnection.readTimeout = 10_000
            changeConnection.doOutput = true
            changeConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            changeConnection.setRequestProperty("Accept", "application/json")

            try {
                // The body has to be written before responseCode is read, because reading it sends
                // the request.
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

        val url = URL("https://backend.example/api/v1/client/config")
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.connectTimeout = 10_000
        connection.readTimeout = 15_000
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")

        connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }

        val responseCode = connection.responseCode
        val stream = if (responseCode in 200..299) connection.inputStream else connection.errorStream
        val response = stream!!.bufferedReader().use { it.readText() }

        if (connection.responseCode !in 200..299) error("Backend ${connection.responseCode}: $response")

        response
    }
}
