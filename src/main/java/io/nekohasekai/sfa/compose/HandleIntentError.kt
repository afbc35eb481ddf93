/*
 * Records a failed import's message in the activity's pending error field.
 */
package io.nekohasekai.sfa.compose

import io.nekohasekai.sfa.compose.screen.configuration.ProfileImportHandler

internal fun handleIntentError(
    activity: MainActivity,
    result: ProfileImportHandler.UriParseResult.Error
) {
    activity.pendingIntentErrorMessage = result.message
}
