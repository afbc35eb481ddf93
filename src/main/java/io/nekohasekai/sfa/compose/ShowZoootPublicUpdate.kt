/*
 * Passes the update details unchanged to the activity's dialog; the update check calls it on the
 * main dispatcher.
 */
package io.nekohasekai.sfa.compose

internal fun showZoootPublicUpdate(
    activity: MainActivity,
    latestVersionCode: Int,
    versionName: String,
    title: String,
    message: String,
    downloadUrl: String,
    mandatory: Boolean,
) {
    activity.showZoootPublicUpdateDialog(latestVersionCode, versionName, title, message, downloadUrl, mandatory)
}
