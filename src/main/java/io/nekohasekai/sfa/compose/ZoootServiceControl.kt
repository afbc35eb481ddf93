package io.nekohasekai.sfa.compose

import io.nekohasekai.sfa.bg.BoxService
import io.nekohasekai.sfa.compose.screen.configuration.ProfileImportHandler
import io.nekohasekai.sfa.database.Profile
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import io.nekohasekai.sfa.database.TypedProfile
import io.nekohasekai.sfa.zooot.runtime.ZoootProtocolRuntimeCommandResult
import io.nekohasekai.sfa.zooot.runtime.ZoootProtocolRuntimeSelection
import io.nekohasekai.sfa.zooot.runtime.ZoootProtocolRuntimeSelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.File

/**
 * The connect action. A local profile the user imported and selected is started as it is; else the
 * key's config is fetched, saved as the profile, and the runtime the route asks for is started.
 */
internal suspend fun MainActivity.connectZoootVpn() {
    try {
        statusText.value = "Подключаю VPN..."
        val selected = ProfileManager.get(Settings.selectedProfile)
        if (selected != null && selected.name != ZOOOT_PROFILE_NAME) {
            startLegacyService()
            return
        }
        val backend = fetchZoootBackendConfig(key.value)
        saveZoootProfileAndSelect(buildZoootSingBoxConfig(backend))
        when (ZoootProtocolRuntimeSelector.select(zoootProtocolRuntimeBridge.decideRoute(backend))) {
            ZoootProtocolRuntimeSelection.LEGACY_SING_BOX -> startLegacyService()
            ZoootProtocolRuntimeSelection.AMNEZIA_WG -> startZoootAmneziaWg()
        }
    } catch (e: Exception) {
        reportZoootStartError(e)
    }
}

/** Stores a config file the user opened as a local profile, and selects it. */
internal suspend fun MainActivity.importLocalProfile() = withContext(Dispatchers.IO) {
    val uri = pendingImportLocalProfileUri ?: return@withContext
    val dir = File(filesDir, "profiles").apply { mkdirs() }
    val file = File(dir, "${System.currentTimeMillis()}.json")
    file.writeText(ProfileImportHandler(this@importLocalProfile).readContent(uri))
    val name = pendingImportLocalProfileName.ifBlank { file.nameWithoutExtension }
    val profile = Profile(name = name, userOrder = ProfileManager.nextOrder(), typed = TypedProfile(file.absolutePath))
    ProfileManager.create(profile, true)
    serverText.value = name
    statusText.value = "Профиль «$name» импортирован"
    screen.value = "connect"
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
    startLegacyService()
}
