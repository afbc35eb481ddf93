/*
 * Turns a pending zoootconf link into a key: it strips the scheme prefix, fills the key field,
 * switches the screen to key entry and sets a prompt.
 */
package io.nekohasekai.sfa.compose

import androidx.compose.runtime.MutableState

internal fun MainActivity.importZoootLink(
    keyState: MutableState<String>,
    screenState: MutableState<String>,
    statusTextState: MutableState<String>,
) {
    if (pendingZoootLink.isNotBlank()) {
        val extractedKey = pendingZoootLink
            .removePrefix("zoootconf://")
            .removePrefix("zoootconf:/")
            .trim()
        keyState.value = extractedKey
        screenState.value = "key"
        statusTextState.value = "Ключ получен. Нажмите «Продолжить»"
    }
}
