package io.nekohasekai.sfa.compose

import io.nekohasekai.sfa.bg.BoxService
import io.nekohasekai.sfa.zooot.runtime.ZoootProtocolRuntimeCommandResult
import io.nekohasekai.sfa.zooot.runtime.ZoootProtocolRuntimeSelection
import io.nekohasekai.sfa.zooot.runtime.ZoootProtocolRuntimeSelector
import org.json.JSONArray

/** The connect action: the current profile saved again, then the runtime the route asks for. */
internal suspend fun MainActivity.connectZoootVpn() {
    try {
        statusText.value = "Подключаю VPN..."
        prefs.edit().putInt("zooot_candidate_index", 0).apply()
        saveZoootProfileAndSelect(buildZoootCurrentCandidateConfig())
        val decision = zoootProtocolRuntimeBridge.decideRoute(prefs.getString("zooot_backend_response", null).orEmpty())
        when (ZoootProtocolRuntimeSelector.select(decision)) {
            ZoootProtocolRuntimeSelection.LEGACY_SING_BOX -> startService0()
            ZoootProtocolRuntimeSelection.AMNEZIA_WG -> startZoootAmneziaWg()
        }
    } catch (e: Exception) {
        reportZoootStartError(e)
    }
}

internal suspend fun MainActivity.disconnectZoootVpn() {
    val awgStarted = lastZoootRuntimeCommandResult ==
        ZoootProtocolRuntimeCommandResult.Success(ZoootProtocolRuntimeCommandResult.State.STARTED)
    if (awgStarted) stopSelectedZoootRuntime() else BoxService.stop()
    statusText.value = "VPN отключён"
}

/** Moves to the next candidate and starts the service on it; with none left, stops and says so. */
internal suspend fun MainActivity.tryZoootNextCandidate(reason: String) {
    val candidates = JSONArray(prefs.getString("zooot_candidates", null) ?: "[]")
    val next = prefs.getInt("zooot_candidate_index", 0) + 1
    if (!prefs.getBoolean("zooot_fallback_enabled", false) || next >= candidates.length()) {
        zoootFallbackInProgress = false
        BoxService.stop()
        vpnRequested.value = false
        prefs.edit().putBoolean("zooot_vpn_requested", false).apply()
        statusText.value = "Нет доступных серверов ($reason)"
        return
    }
    zoootFallbackInProgress = true
    prefs.edit().putInt("zooot_candidate_index", next).apply()
    statusText.value = "Сервер не отвечает, пробую следующий..."
    BoxService.stop()
    saveZoootProfileAndSelect(buildZoootCurrentCandidateConfig())
    retryZoootCandidateService()
}

/** Saves the profile again from the current settings and has the running service read it. */
internal suspend fun MainActivity.applyServiceChangeReload() {
    saveZoootProfileAndSelect(buildZoootCurrentCandidateConfig())
    BoxService.reload()
}

internal suspend fun MainActivity.restartServiceForApplyChange() {
    saveZoootProfileAndSelect(buildZoootCurrentCandidateConfig())
    BoxService.stop()
    startService0()
}
