/*
 * Requests a new connection link for the logged-in account. Its cleaned form becomes the key in
 * state and SharedPreferences, and the raw link is written into the cached account JSON. The inner
 * catch turns any failure, including a blank token, into an error status. The outer finally clears
 * cabinetRefreshing on every exit.
 */
package io.nekohasekai.sfa.compose

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal suspend fun zoootRegenerateKey(
    activity: MainActivity,
    prefs: SharedPreferences,
    linkFromMe: String,
    accountTokenState: MutableState<String>,
    cabinetRefreshing: MutableState<Boolean>,
    statusText: MutableState<String>,
    key: MutableState<String>,
    accountMeJson: MutableState<String>
) {
    try {
        try {
            if (accountTokenState.value.isBlank()) throw IllegalStateException("Войдите в личный кабинет заново")
            cabinetRefreshing.value = true
            // linkFromMe only selects the status wording, and the same regenerate call runs in
            // both cases.
            if (linkFromMe.isBlank()) {
                statusText.value = "Создаю ключ..."
            } else {
                statusText.value = "Перевыпускаю ключ..."
            }
            val result = activity.regenerateZoootConnectionLink(accountTokenState.value)
            val connectionLink = result.optString("connection_link", "")
            // A link equal to "null" in any letter case is treated as missing, the same as a blank
            // one.
            if (connectionLink.isBlank() || connectionLink.equals("null", ignoreCase = true)) throw IllegalStateException("Backend не вернул ключ")
            val cleanKey = activity.cleanZoootToken(connectionLink)
            key.value = cleanKey
            prefs.edit().putString("access_key", cleanKey).apply()
            // Cached JSON that is empty or can't be parsed is replaced by an empty object, so the
            // result then holds only connection_link.
            val updatedMe = try {
                if (accountMeJson.value.isBlank()) JSONObject() else JSONObject(accountMeJson.value)
            } catch (_: Exception) {
                JSONObject()
            }
            updatedMe.put("connection_link", connectionLink)
            accountMeJson.value = updatedMe.toString()
            statusText.value = "Новый ключ создан"
        } catch (e: Exception) {
            statusText.value = "Ошибка создания ключа: ${e.message}"
        }
    } finally {
        cabinetRefreshing.value = false
    }
}
