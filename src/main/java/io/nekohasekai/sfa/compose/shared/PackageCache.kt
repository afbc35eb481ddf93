/*
 * Pairs a package name with its uid; buildPackageList filters these by uid.
 */
package io.nekohasekai.sfa.compose.shared

data class PackageCache(
    val packageName: String,
    val uid: Int,
)
