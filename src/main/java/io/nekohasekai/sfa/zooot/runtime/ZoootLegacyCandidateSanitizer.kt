/*
 * Rebuilds candidates as fresh JSON objects holding only a fixed set of keys, discarding
 * everything else. Any candidate whose protocol is not shadowsocks or ss is dropped. toJsonArray
 * applies the same filtering and packs the result into a JSONArray.
 */
package io.nekohasekai.sfa.zooot.runtime

import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

internal object ZoootLegacyCandidateSanitizer {
    private val shadowsocksProtocols = setOf("shadowsocks", "ss")

    fun sanitize(candidates: List<JSONObject>): List<JSONObject> =
        candidates.mapNotNull(::sanitizeCandidate)

    fun toJsonArray(candidates: List<JSONObject>): JSONArray =
        JSONArray().also { output ->
            sanitize(candidates).forEach { candidate ->
                output.put(candidate)
            }
        }

    private fun sanitizeCandidate(source: JSONObject): JSONObject? {
        // A missing protocol counts as shadowsocks, and the value is trimmed and lowercased, so "
        // SS " is kept and written as "shadowsocks".
        val protocol = source.optString(
            "protocol",
            "shadowsocks",
        ).trim().lowercase(Locale.ROOT)
        if (protocol !in shadowsocksProtocols) return null

        return JSONObject().apply {
            put("protocol", "shadowsocks")
            copyInt(source, "server_id")
            copyString(source, "country")
            copyString(source, "city")
            copyInt(source, "priority")
            copyString(source, "host")
            copyString(source, "server_ip")
            copyString(source, "connect_ip")
            copyString(source, "sni")
            copyInt(source, "port")
            copyString(source, "method")
            copyString(source, "password")
            if (source.has("udp")) {
                // udp is written only if present; a value that is neither a boolean nor a
                // true/false string becomes true.
                put("udp", source.optBoolean("udp", true))
            }
        }
    }

    private fun JSONObject.copyString(source: JSONObject, key: String) {
        if (source.has(key) && !source.isNull(key)) {
            // Values are trimmed, and values that are empty after trimming are omitted. Non-string
            // values are stored in their string form.
            source.optString(key).trim().takeIf(String::isNotEmpty)?.let { put(key, it) }
        }
    }

    private fun JSONObject.copyInt(source: JSONObject, key: String) {
        // optInt parses numeric strings, so "443" becomes 443. Values it cannot parse are written
        // as 0 rather than skipped.
        if (source.has(key) && !source.isNull(key)) put(key, source.optInt(key))
    }
}
