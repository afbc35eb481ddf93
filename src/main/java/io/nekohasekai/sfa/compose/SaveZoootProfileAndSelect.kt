/*
 * Writes a sing-box config to a fixed file under the app's files directory, then points a named
 * local profile at that file, creating the profile or updating the one already present. It then
 * makes that profile the selected one in VPN mode. Running again overwrites the same file and
 * reuses the same profile.
 */
package io.nekohasekai.sfa.compose

import io.nekohasekai.sfa.database.Profile
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import io.nekohasekai.sfa.database.TypedProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** The name of the profile that holds the key's config. */
internal const val ZOOOT_PROFILE_NAME = "VPN Zooot"

internal suspend fun MainActivity.saveZoootProfileAndSelect(singBoxConfig: String): Long =
    withContext(Dispatchers.IO) {
        val dir = File(filesDir, "zooot-profiles")
        dir.mkdirs()
        val configFile = File(dir, "zooot-sing-box.json")
        configFile.writeText(singBoxConfig, Charsets.UTF_8)

        // Lookup by name takes the first match, so repeated saves update that profile instead of
        // adding new ones.
        val existing = ProfileManager.list().firstOrNull { it.name == ZOOOT_PROFILE_NAME }
        val profile = (existing ?: Profile()).apply {
            name = ZOOOT_PROFILE_NAME
            if (existing == null) {
                userOrder = ProfileManager.nextOrder()
            }
            typed = TypedProfile().apply {
                path = configFile.absolutePath
                type = TypedProfile.Type.Local
            }
        }
        val saved = if (existing == null) {
            ProfileManager.create(profile, true)
        } else {
            ProfileManager.update(profile)
            profile
        }
        Settings.selectedProfile = saved.id
        Settings.serviceMode = "vpn"
        Settings.rebuildServiceMode()
        saved.id
    }
