package io.nekohasekai.sfa.compose.screen.privilegesettings

import androidx.compose.runtime.MutableState
import io.nekohasekai.sfa.compose.shared.PackageCache

/** The package names of the chosen uids, in the order the package list holds them. */
internal fun buildPackageList(
    packagesState: MutableState<List<PackageCache>>,
    uids: Set<Int>,
): Set<String> = packagesState.value.filter { it.uid in uids }.mapTo(linkedSetOf()) { it.packageName }
