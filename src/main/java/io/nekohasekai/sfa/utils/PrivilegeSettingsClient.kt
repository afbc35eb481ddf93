package io.nekohasekai.sfa.utils

import io.nekohasekai.sfa.database.Settings
import privileged.PrivilegedHelper

object PrivilegeSettingsClient {
    /** Hands the stored list to the privileged helper: null on success, the error otherwise. */
    fun sync(): Throwable? = runCatching {
        PrivilegedHelper.applyPrivilegeSettings(Settings.privilegeSettingsList)
    }.exceptionOrNull()
}
