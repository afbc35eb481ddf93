/*
 * Activates an access key by fetching its backend config, refreshing the optional split-tunnel
 * lists and building and selecting a sing-box profile. It then saves the key, shows server details
 * and switches the screen to "connect". The finally block resets isLoading on every exit,
 * including the blank-key return and any exception.
 */
package io.nekohasekai.sfa.compose

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

import org.json.JSONObject

internal suspend fun MainActivity.submitZoootKey(
    prefs: SharedPreferences,
    keyState: MutableState<String>,
    statusText: MutableState<String>,
    isLoading: MutableState<Boolean>,
    serverText: MutableState<String>,
    screen: MutableState<String>
) {
    try {
        val cleanKey = keyState.value.trim()
        if (cleanKey.isBlank()) {
            statusText.value = "Ошибка: введите ключ доступа"
            return
        }

        isLoading.value = true
        statusText.value = "Проверяю ключ..."

        // This fetch is not wrapped in its own try, so a failure aborts before any preference or
        // profile is written.
        val backend = fetchZoootBackendConfig(cleanKey)

        // Split tunnel lists are optional; a failed fetch keeps the previously saved values.
        try {
            val domains = fetchSplitTunnelDomains()

            prefs.edit()
                .putString("split_tunnel_domains", domains)
                .putBoolean(
                    "split_tunnel_enabled",
                    prefs.getBoolean("split_tunnel_enabled", true)
                )
                .apply()
        } catch (ignored: Exception) {
        }

        try {
            val packages = fetchZoootSplitTunnelApps()

            prefs.edit()
                .putString("apps_without_vpn_packages", packages)
                .putBoolean(
                    "apps_without_vpn_enabled",
                    prefs.getBoolean("apps_without_vpn_enabled", true)
                )
                .apply()

            // The same list and flag are also written to the "zooot" preferences file, with its
            // flag read from that same file, so each store keeps its own setting.
            getSharedPreferences("zooot", Context.MODE_PRIVATE).edit()
                .putString("apps_without_vpn_packages", packages)
                .putBoolean(
                    "apps_without_vpn_enabled",
                    getSharedPreferences("zooot", Context.MODE_PRIVATE)
                        .getBoolean("apps_without_vpn_enabled", true)
                )
                .apply()
        } catch (ignored: Exception) {
        }

        statusText.value = "Генерирую VPN-профиль..."
        val sing = buildZoootSingBoxConfig(backend)
        // The profile is saved and selected before access_key is stored. If building or saving
        // throws, the previous key stays in preferences.
        saveZoootProfileAndSelect(sing)

        prefs.edit()
            .putString("access_key", cleanKey)
            .remove("selected_country_code")
            .remove("current_server_id")
            .remove("current_protocol_type")
            .remove("current_protocol_country")
            .apply()

        // getJSONObject throws if vpn_config is absent. By that point the profile and key are
        // already saved, and the catch only reports the error.
        val vpnConfig = JSONObject(backend).getJSONObject("vpn_config")
        val country = vpnConfig.optString("country", "Germany")
        val city = vpnConfig.optString("city", "Frankfurt")
        val protocol = vpnConfig.optString("protocol", "shadowsocks")
        // server_ip is preferred, then host, then an empty string. For example, a config with only
        // host "a.b" ends the line with "shadowsocks  a.b".
        val server = vpnConfig.optString("server_ip", vpnConfig.optString("host", ""))
        serverText.value = "$country  $city  $protocol  $server"
        statusText.value = "Ключ активирован"
        screen.value = "connect"
    } catch (e: Exception) {
        statusText.value = "Ошибка: ${e.message}"
    } finally {
        isLoading.value = false
    }
}
