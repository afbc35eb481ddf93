/*
 * Switches the active VPN location to a country code. It saves the choice, stops the service if it
 * was connected, fetches a backend config for the key and code, and turns that config into a
 * sing-box profile that it saves and selects. It then shows the server details and restarts the
 * service only when `wasConnected` is true. Any exception sets the requested and started flags,
 * and the stored request flag, back to false and puts the message into the status text.
 */
package io.nekohasekai.sfa.compose

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import io.nekohasekai.sfa.bg.BoxService
import io.nekohasekai.sfa.constant.Status
import kotlinx.coroutines.delay
import org.json.JSONObject

internal suspend fun MainActivity.changeLocation(
    wasConnected: Boolean,
    code: String,
    prefs: SharedPreferences,
    name: String,
    key: MutableState<String>,
    statusText: MutableState<String>,
    selectedCountryCode: MutableState<String>,
    vpnRequested: MutableState<Boolean>,
    localVpnStarted: MutableState<Boolean>,
    serverText: MutableState<String>,
    vpnUiRefreshTick: MutableState<Int>,
) {
    try {
        if (key.value.isBlank()) {
            statusText.value = "Нет активного ключа VPN"
            return
        }
        // The country code is saved before the network work, so it stays stored even when a later
        // step throws.
        selectedCountryCode.value = code
        prefs.edit().putString("selected_country_code", code).apply()
        statusText.value = "Меняю локацию на $name..."

        if (wasConnected) {
            BoxService.stop()
            vpnRequested.value = false
            localVpnStarted.value = false
            prefs.edit().putBoolean("zooot_vpn_requested", false).apply()

            // Wait up to 30 polls for the service to stop
            for (i in 0 until 30) {
                // This waits at most 30 × 200 ms = 6 s, and the code goes on even if the service
                // never reports stopped.
                if (!isVpnStarted() && currentServiceStatus == Status.Stopped) break
                delay(200)
            }
            delay(400)
        }

        // The raw backend string is used twice: once to build the profile and again below to fill
        // the server text.
        val backend = fetchZoootBackendConfig(key.value, code)
        val sing = buildZoootSingBoxConfig(backend)
        saveZoootProfileAndSelect(sing)

        val root = JSONObject(backend)
        // `getJSONObject` throws when `vpn_config` is missing, and the profile has already been
        // saved and selected by then.
        val vpn = root.getJSONObject("vpn_config")
        val country = vpn.optString("country", name)
        val city = vpn.optString("city", "")
        val protocol = vpn.optString("protocol", "shadowsocks")
        // The IP comes from `server_ip`, then `host`, then an empty string.
        val ip = vpn.optString("server_ip", vpn.optString("host", ""))
        serverText.value = "$country  $city  $protocol  $ip"

        statusText.value = "Локация изменена: $country $city"

        if (wasConnected) {
            delay(800)
            startService()

            // Wait up to 30 polls for the service to start
            for (i in 0 until 30) {
                // Either condition ends the wait, and the flags below are set to true even if all
                // 30 polls pass without a start.
                if (isVpnStarted() || currentServiceStatus == Status.Started) break
                delay(200)
            }

            vpnRequested.value = true
            localVpnStarted.value = true
            prefs.edit().putBoolean("zooot_vpn_requested", true).apply()
            statusText.value = "VPN подключён: $country $city"
        }

        // This counter goes up on every successful change, connected or not, so observers of it
        // can refresh.
        vpnUiRefreshTick.value += 1
    } catch (e: Exception) {
        vpnRequested.value = false
        localVpnStarted.value = false
        prefs.edit().putBoolean("zooot_vpn_requested", false).apply()
        statusText.value = "Ошибка смены локации: ${e.message}"
    }
}
