/*
 * Queues a local profile import by storing the parsed name and source URI on the activity, then
 * setting the flag that shows the import dialog.
 */
package io.nekohasekai.sfa.compose

import android.net.Uri
import io.nekohasekai.sfa.compose.screen.configuration.ProfileImportHandler

internal fun handleIntentSuccess(
    activity: MainActivity,
    result: ProfileImportHandler.UriParseResult.Success,
    uri: Uri
) {
    activity.pendingImportLocalProfileName = result.name
    activity.pendingImportLocalProfileUri = uri
    activity.showImportLocalProfileDialog = true
}
