package io.nekohasekai.sfa.database

import android.content.Context
import io.nekohasekai.sfa.Application
import org.json.JSONObject
import java.io.File

object Settings {
    private val preferences get() = Application.application.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** The one backend every request goes to; runs and tests point it at a server on this machine. */
    var backendAddress: String
        get() = preferences.getString("backend_address", null) ?: "https://backend.example"
        set(value) = preferences.edit().putString("backend_address", value).apply()

    var selectedProfile: Long
        get() = preferences.getLong("selected_profile", -1L)
        set(value) = preferences.edit().putLong("selected_profile", value).apply()

    var serviceMode: String
        get() = preferences.getString("service_mode", null) ?: "normal"
        set(value) = preferences.edit().putString("service_mode", value).apply()

    /** Packages handed to the privileged helper. */
    var privilegeSettingsList: Set<String>
        get() = preferences.getStringSet("privilege_settings_list", null) ?: emptySet()
        set(value) = preferences.edit().putStringSet("privilege_settings_list", value).apply()

    /**
     * Sets the mode the selected profile needs: "vpn" when its config has a tun inbound, "normal"
     * otherwise. True when the mode changed, so the service connection must be made again.
     */
    fun rebuildServiceMode(): Boolean {
        val mode = if (selectedProfileNeedsVpn()) "vpn" else "normal"
        if (mode == serviceMode) return false
        serviceMode = mode
        return true
    }

    private fun selectedProfileNeedsVpn(): Boolean {
        val profile = ProfileManager.get(selectedProfile) ?: return false
        val inbounds = runCatching { JSONObject(File(profile.typed.path).readText()).optJSONArray("inbounds") }
            .getOrNull() ?: return false
        return (0 until inbounds.length()).any { inbounds.optJSONObject(it)?.optString("type") == "tun" }
    }
}
