/*
 * Turns the backend's answer into a sing-box config in two steps. buildZoootSingBoxConfig ranks
 * the candidates, stores them in prefs with a starting index, and then calls
 * buildZoootCurrentCandidateConfig. That function reads only prefs and builds the config of the
 * candidate at the stored index, so it can also be called alone to rebuild after the index or the
 * split-tunnel and app settings change. It also records the chosen server, protocol and country in
 * prefs.
 */
package io.nekohasekai.sfa.compose

import io.nekohasekai.sfa.zooot.runtime.ZoootLegacyCandidateMigration
import org.json.JSONArray
import org.json.JSONObject

/** Where the protocol that last passed the connectivity check in [country] is remembered. */
internal fun zoootProtocolPreferenceKey(country: String): String = "zooot_protocol_${country.trim().lowercase()}"

/**
 * Keeps the backend's candidates, best first and made safe, with the first one current, and
 * returns the sing-box config of that one.
 */
internal fun MainActivity.buildZoootSingBoxConfig(backend: String): String {
    val root = JSONObject(backend)
    val vpnConfig = root.optJSONObject("vpn_config")
    // An answer without vpn_candidates is treated as a list holding its one vpn_config;
    // getJSONObject throws when that is missing too.
    val raw = root.optJSONArray("vpn_candidates") ?: JSONArray().put(root.getJSONObject("vpn_config"))
    // Entries that are not objects are dropped.
    val candidates = (0 until raw.length()).mapNotNull { raw.optJSONObject(it) }
    // The country comes from vpn_config, or from the first candidate when that is blank, and
    // selects the remembered protocol.
    val country = vpnConfig?.optString("country").orEmpty().ifBlank { candidates.firstOrNull()?.optString("country").orEmpty() }
    val lastSuccessful = prefs.getString(zoootProtocolPreferenceKey(country), "").orEmpty()
    val sorted = candidates.sortedWith(PriorityComparator(ProtocolComparator(lastSuccessful)))
    // The count is checked before anything is stored, so an empty answer leaves the earlier
    // candidates in prefs.
    val migration = ZoootLegacyCandidateMigration.migrate(JSONArray(sorted).toString())
    if (migration.candidateCount == 0) error("Backend не вернул ни одного сервера Shadowsocks")
    prefs.edit()
        .putString("zooot_candidates", migration.candidatesJson)
        .putInt("zooot_candidate_index", migration.candidateIndex)
        .putBoolean("zooot_fallback_enabled", migration.fallbackEnabled)
        .apply()
    return buildZoootCurrentCandidateConfig()
}

/**
 * The sing-box config of the current candidate: a tun inbound, its shadowsocks outbound and a
 * direct one, with the split-tunnel domains and the apps without VPN left out when switched on.
 */
internal fun MainActivity.buildZoootCurrentCandidateConfig(): String {
    val candidates = JSONArray(prefs.getString("zooot_candidates", null) ?: "[]")
    // An index outside the list gives null and so this error, as does an empty stored list.
    val candidate = candidates.optJSONObject(prefs.getInt("zooot_candidate_index", 0))
        ?: error("Нет сервера для подключения")
    // The address is connect_ip, then server_ip, then host, each used when those before it are
    // blank; the port defaults to 443 and the method to chacha20-ietf-poly1305.
    val proxy = JSONObject()
        .put("type", "shadowsocks")
        .put("tag", "proxy")
        .put("server", candidate.optString("connect_ip").ifBlank { candidate.optString("server_ip") }.ifBlank { candidate.optString("host") })
        .put("server_port", candidate.optInt("port", 443))
        .put("method", candidate.optString("method").ifBlank { "chacha20-ietf-poly1305" })
        .put("password", candidate.optString("password"))
    // udp defaults to true; only an explicit false limits the outbound to TCP.
    if (!candidate.optBoolean("udp", true)) proxy.put("network", "tcp")
    // VPNService.buildTun parses this address into the interface address.
    val tun = JSONObject()
        .put("type", "tun")
        .put("tag", "tun-in")
        .put("address", JSONArray().put("172.19.0.1/30"))
        .put("auto_route", true)
        .put("strict_route", true)
    if (prefs.getBoolean("apps_without_vpn_enabled", false)) {
        tun.put("exclude_package", JSONArray(prefs.getString("apps_without_vpn_packages", null) ?: "[]"))
    }
    val rules = JSONArray()
    if (prefs.getBoolean("split_tunnel_enabled", false)) {
        val domains = JSONArray(prefs.getString("split_tunnel_domains", null) ?: "[]")
        // A rule is added only when the switch is on and the list has at least one domain;
        // matching domains go direct.
        if (domains.length() > 0) rules.put(JSONObject().put("domain_suffix", domains).put("outbound", "direct"))
    }
    // server_id reads 0 and protocol reads shadowsocks when the candidate lacks them.
    prefs.edit()
        .putInt("current_server_id", candidate.optInt("server_id"))
        .putString("current_protocol_type", candidate.optString("protocol", "shadowsocks"))
        .putString("current_protocol_country", candidate.optString("country"))
        .apply()
    // Traffic no rule matches goes to proxy through final.
    return JSONObject()
        .put("log", JSONObject().put("level", "warn"))
        .put("inbounds", JSONArray().put(tun))
        .put("outbounds", JSONArray().put(proxy).put(JSONObject().put("type", "direct").put("tag", "direct")))
        .put("route", JSONObject().put("rules", rules).put("final", "proxy").put("auto_detect_interface", true))
        .toString(2)
}
