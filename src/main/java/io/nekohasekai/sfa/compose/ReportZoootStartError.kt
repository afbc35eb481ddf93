/*
 * Raises the start-service alert carrying the exception's message, which may be null.
 */
package io.nekohasekai.sfa.compose

import io.nekohasekai.sfa.constant.Alert

internal fun MainActivity.reportZoootStartError(error: Exception) {
    setCurrentAlert(Alert.StartService to error.message)
}
