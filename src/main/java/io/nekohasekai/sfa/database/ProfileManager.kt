package io.nekohasekai.sfa.database

import android.content.Context
import io.nekohasekai.sfa.Application
import kotlinx.serialization.json.Json

/** The profiles, kept as one JSON list in their own preferences file. */
object ProfileManager {
    private val preferences get() = Application.application.getSharedPreferences("profiles", Context.MODE_PRIVATE)

    @Synchronized
    fun list(): List<Profile> =
        Json.decodeFromString<List<Profile>>(preferences.getString("profiles", null) ?: "[]")

    fun get(id: Long): Profile? = list().firstOrNull { it.id == id }

    fun nextOrder(): Long = (list().maxOfOrNull { it.userOrder } ?: -1) + 1

    /** Stores a new profile under a fresh id and returns it; [select] also makes it the selected one. */
    @Synchronized
    fun create(profile: Profile, select: Boolean): Profile {
        val profiles = list()
        profile.id = (profiles.maxOfOrNull { it.id } ?: 0) + 1
        save(profiles + profile)
        if (select) Settings.selectedProfile = profile.id
        return profile
    }

    @Synchronized
    fun update(profile: Profile) {
        save(list().map { if (it.id == profile.id) profile else it })
    }

    private fun save(profiles: List<Profile>) {
        preferences.edit().putString("profiles", Json.encodeToString(profiles)).commit()
    }
}
