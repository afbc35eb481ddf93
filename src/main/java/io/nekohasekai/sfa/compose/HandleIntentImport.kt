/*
 * Parses an incoming profile URI and passes the result to the success or error handler. Both
 * handlers run on the main thread, so the activity fields they set are written there.
 */
package io.nekohasekai.sfa.compose

import android.net.Uri
import io.nekohasekai.sfa.compose.screen.configuration.ProfileImportHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleIntentImport(activity: MainActivity, uri: Uri) {
    val importHandler = ProfileImportHandler(activity)

    when (val result = importHandler.parseUri(uri)) {
        is ProfileImportHandler.UriParseResult.Success -> withContext(Dispatchers.Main) {
            handleIntentSuccess(activity, result, uri)
        }

        is ProfileImportHandler.UriParseResult.Error -> withContext(Dispatchers.Main) {
            handleIntentError(activity, result)
        }
    }
}
