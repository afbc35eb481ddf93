/*
 * Stores a package list built from the chosen uids in settings, then calls sync and returns its
 * Throwable result.
 */
package io.nekohasekai.sfa.compose.screen.privilegesettings

import androidx.compose.runtime.MutableState
import io.nekohasekai.sfa.compose.shared.PackageCache
import io.nekohasekai.sfa.database.Settings
import io.nekohasekai.sfa.utils.PrivilegeSettingsClient

suspend fun saveSelectedApplicationsFailure(
    newUids: Set<Int>,
    packagesState: MutableState<List<PackageCache>>
): Throwable? {
    // Replaces the stored list before sync runs, so sync comes after the write.
    Settings.privilegeSettingsList = buildPackageList(packagesState, newUids)
    return PrivilegeSettingsClient.sync()
}
