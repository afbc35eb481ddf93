/*
 * Runs the blocking registration request on the IO dispatcher, giving up with
 * TimeoutCancellationException after 20 seconds.
 */
package io.nekohasekai.sfa.compose

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

internal suspend fun registerZoootAccount(email: String): JSONObject {
    return withContext(Dispatchers.IO) {
        withTimeout(20_000) {
            requestZoootRegistration(email)
        }
    }
}
