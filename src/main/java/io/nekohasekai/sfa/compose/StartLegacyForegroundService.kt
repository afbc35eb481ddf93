/*
 * Starts the intent as a foreground service, and ContextCompat picks the call suited to the API
 * level.
 */
package io.nekohasekai.sfa.compose

import android.content.Intent
import androidx.core.content.ContextCompat

internal fun MainActivity.startLegacyForegroundService(intent: Intent) {
    ContextCompat.startForegroundService(this, intent)
}
