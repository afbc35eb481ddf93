package io.nekohasekai.sfa.compose

import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.net.HttpURLConnection
import java.net.URL

internal fun fetchSplitTunnelDomainsRequest(): String {
    val url = URL(zoootBackendUrl("/api/v1/client/split-tunnel"))
    val conn = (url.openConnection() as HttpURLConnection).apply {
        requestMethod = "GET"
        connectTimeout = 10000
        readTimeout = 10000
        setRequestProperty("Accept", "application/json")
    }
    val code = conn.responseCode
    // HttpURLConnection throws from inputStream on error codes, so non-2xx bodies are read from
    // errorStream (null when the answer has no body) and put into the exception message.
    val text = (if (code in 200..299) conn.inputStream else conn.errorStream)
        ?.bufferedReader()?.use(BufferedReader::readText).orEmpty()
    if (code !in 200..299) error("split-tunnel HTTP $code: $text")

    val obj = JSONObject(text)
    val arr = obj.optJSONArray("domains") ?: JSONArray()

    // Normalize entries: trimmed, no leading dot, lower case, blanks dropped
    val out = JSONArray()
    for (i in 0 until arr.length()) {
        // For example, " .Foo.COM " becomes "foo.com".
        val d = arr.optString(i).trim().removePrefix(".").lowercase()
        if (d.isNotBlank()) out.put(d)
    }
    return out.toString()
}
