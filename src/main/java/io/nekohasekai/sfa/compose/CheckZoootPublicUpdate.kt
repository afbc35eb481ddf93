/*
 * Fetches the public update manifest, checks it, and shows an update prompt on the main dispatcher
 * when a newer build is offered. The manifest must report status "ok" and platform "android". Any
 * exception is logged and swallowed, so a failed check shows nothing.
 */
package io.nekohasekai.sfa.compose

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkZoootPublicUpdate(activity: MainActivity) {
    try {
        val update = activity.fetchZoootPublicUpdateManifest()
        // Missing keys read as empty strings, so an incomplete manifest is ignored.
        if (update.optString("status") != "ok" || update.optString("platform") != "android") return
        val latestVersionCode = update.optInt("version_code", 0)
        // Only versions newer than this build are offered
        if (latestVersionCode <= MainActivity.ZOOOT_VERSION_CODE) return
        val mandatory = update.optBoolean("mandatory", false)
        val prefs = activity.getSharedPreferences("zooot_public_update", Context.MODE_PRIVATE)
        val dismissedVersion = prefs.getInt("dismissed_version_code", 0)
        // A dismissed optional update stays hidden only for that exact version code, and mandatory
        // updates ignore the dismissal.
        if (!mandatory && dismissedVersion == latestVersionCode) return
        val title = update.optString("title", "Доступно обновление Zooot VPN")
        val versionName = update.optString("version_name", latestVersionCode.toString())
        val message = update.optString("message", "Вышла новая версия приложения.")
        val downloadUrl = update.optString("download_url")
        // Without a download link there is nothing to offer, so no prompt appears.
        if (downloadUrl.isBlank()) return
        withContext(Dispatchers.Main) {
            showZoootPublicUpdate(activity, latestVersionCode, versionName, title, message, downloadUrl, mandatory)
        }
    } catch (error: Exception) {
        Log.w("ZoootUpdate", "Не удалось проверить обновление", error)
    }
}
