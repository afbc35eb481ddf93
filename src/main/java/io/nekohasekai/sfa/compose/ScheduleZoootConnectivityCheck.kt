/*
 * Waits 3.5 seconds, then checks that a started service really reaches the internet. On success it
 * stores the working protocol under its country key and clears the fallback flag. On failure it
 * moves on to the next candidate.
 */
package io.nekohasekai.sfa.compose

import android.content.SharedPreferences
import android.util.Log
import io.nekohasekai.sfa.constant.Status
import kotlinx.coroutines.delay

internal suspend fun MainActivity.scheduleZoootConnectivityCheck(prefs: SharedPreferences) {
    delay(3500L)
    // Skip the check if the service stopped or never started during the delay.
    if (currentServiceStatus != Status.Started) return
    if (checkZoootInternet()) {
        val protocol = prefs.getString("current_protocol_type", "").orEmpty()
        val country = prefs.getString("current_protocol_country", "").orEmpty()
        // Only a non-blank protocol and country pair is saved.
        if (protocol.isNotBlank() && country.isNotBlank()) {
            prefs.edit()
                .putString(zoootProtocolPreferenceKey(country), protocol)
                .apply()
        }
        Log.i("VPN_ZOOOT_PROTOCOL", "Connectivity check OK: $protocol")
        zoootFallbackInProgress = false
    } else {
        Log.w("VPN_ZOOOT_PROTOCOL", "Connectivity check failed")
        tryZoootNextCandidate("internet_check_failed")
    }
}
