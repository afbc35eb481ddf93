/*
 * Logs into an account with the email and password held in Compose state. It then stores the
 * returned token, fetches a connection link and tariffs, and switches the screen to "cabinet".
 * Progress and failures are reported only through statusText. Any exception stops the later steps
 * but leaves earlier writes to state and preferences in place.
 */
package io.nekohasekai.sfa.compose

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

internal suspend fun MainActivity.loginZoootAccount(
    prefs: SharedPreferences,
    accountEmail: MutableState<String>,
    accountPassword: MutableState<String>,
    statusText: MutableState<String>,
    accountTokenState: MutableState<String>,
    key: MutableState<String>,
    accountMeJson: MutableState<String>,
    tariffsJson: MutableState<String>,
    screen: MutableState<String>
) {
    try {
        // The email is trimmed and lowercased, so the value sent and the one saved under
        // account_email match however it was typed. The password is used exactly as entered.
        val email = accountEmail.value.trim().lowercase()
        val pass = accountPassword.value

        if (email.isBlank() || pass.isBlank()) {
            statusText.value = "Введите email и пароль"
            return
        }

        statusText.value = "Выполняю вход..."

        val response = loginZoootAccountPassword(email, pass)
        val token = response.optString("account_token", "")

        if (token.isBlank()) {
            // error() throws IllegalStateException, which the outer catch turns into a status
            // message, so nothing is saved when the response has no token.
            error("Backend не вернул account_token")
        }

        accountTokenState.value = token
        prefs.edit().putString("account_token", token).putString("account_email", email).apply()

        val connectionLinkResponse = ensureZoootAccountConnectionLink(token)
        // Checking isNull first yields an empty string for an explicit JSON null, rather than the
        // "null" text optString would give.
        val autoConnectionLink = if (connectionLinkResponse.isNull("connection_link")) {
            ""
        } else {
            connectionLinkResponse.optString("connection_link", "")
        }
        val autoConnectionKey = cleanZoootToken(autoConnectionLink)

        // Only a non-blank key replaces the stored access key. The selection keys are cleared with
        // it, so choices made under the previous key are not reused.
        if (autoConnectionKey.isNotBlank()) {
            key.value = autoConnectionKey

            prefs.edit()
                .putString("access_key", autoConnectionKey)
                .remove("selected_country_code")
                .remove("current_server_id")
                .remove("current_protocol_type")
                .remove("current_protocol_country")
                .apply()
        }

        accountMeJson.value = connectionLinkResponse.toString()

        val tariffs = fetchZoootAccountTariffs(token)
        tariffsJson.value = tariffs.toString()

        statusText.value = "Вход выполнен"
        screen.value = "cabinet"
    } catch (e: Exception) {
        statusText.value = "Ошибка входа: ${e.message}"
    }
}
