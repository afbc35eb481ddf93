/*
 * Two account-registration flows write results into Compose states and SharedPreferences. The
 * `MainActivity` extension registers with email only, saves the token and email, and clears the
 * saved access key, the current key and the server text. The overload that takes the activity as
 * an argument first checks a password pair. After registering, it asks for the account's
 * connection link, saves a cleaned key when one comes back, and loads the tariffs. Both flows open
 * the "cabinet" screen on success and show the exception message on failure.
 */
package io.nekohasekai.sfa.compose

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal suspend fun MainActivity.registerAccount(
    prefs: SharedPreferences,
    accountEmail: MutableState<String>,
    statusText: MutableState<String>,
    accountTokenState: MutableState<String>,
    accountMeJson: MutableState<String>,
    key: MutableState<String>,
    serverText: MutableState<String>,
    screen: MutableState<String>,
) {
    try {
        val email = accountEmail.value.trim().lowercase()
        if (email.isBlank()) {
            statusText.value = "Введите email"
            return
        }
        statusText.value = "Создаю аккаунт..."
        val account = registerZoootAccount(email)
        val accountToken = account.optString("account_token", "")
        // `error` throws `IllegalStateException`, which the catch below handles, so a blank token
        // leaves the states and prefs unchanged.
        if (accountToken.isBlank()) error("Backend не вернул токен аккаунта")
        accountTokenState.value = accountToken
        accountEmail.value = email
        accountMeJson.value = account.toString()
        // `access_key` is removed so that no key from an earlier account stays saved under the new
        // token.
        prefs.edit()
            .putString("account_token", accountToken)
            .putString("account_email", email)
            .remove("access_key")
            .apply()
        key.value = ""
        serverText.value = ""
        statusText.value = "Аккаунт создан. Выберите тариф"
        screen.value = "cabinet"
    } catch (e: Exception) {
        statusText.value = "Ошибка регистрации: ${e.message}"
    }
}

internal suspend fun registerAccount(
    activity: MainActivity,
    prefs: SharedPreferences,
    accountEmail: MutableState<String>,
    accountPassword: MutableState<String>,
    accountPassword2: MutableState<String>,
    statusText: MutableState<String>,
    accountTokenState: MutableState<String>,
    key: MutableState<String>,
    accountMeJson: MutableState<String>,
    tariffsJson: MutableState<String>,
    screen: MutableState<String>,
) {
    try {
        val email = accountEmail.value.trim().lowercase()
        val pass = accountPassword.value
        val pass2 = accountPassword2.value

        if (email.isBlank()) {
            statusText.value = "Введите email"
            return
        }
        // The length check counts characters: "12345" is rejected and "123456" passes.
        if (pass.length < 6) {
            statusText.value = "Пароль должен быть минимум 6 символов"
            return
        }
        if (pass != pass2) {
            statusText.value = "Пароли не совпадают"
            return
        }

        statusText.value = "Создаю аккаунт..."
        val reg: JSONObject = activity.registerZoootAccountPassword(email, pass, pass2)
        val token = reg.optString("account_token", "")
        if (token.isBlank()) error("Backend не вернул account_token")
        accountTokenState.value = token
        // The token is saved before the connection-link and tariff calls. If either of those
        // throws, the account stays stored while the status shows a registration error.
        prefs.edit()
            .putString("account_token", token)
            .putString("account_email", email)
            .apply()

        val me: JSONObject = activity.ensureZoootAccountConnectionLink(token)
        // An explicit JSON null is treated as empty, because Android's `optString` would return
        // the text "null" for it.
        val autoConnectionLink = if (me.isNull("connection_link")) "" else me.optString("connection_link", "")
        val autoCleanKey = activity.cleanZoootToken(autoConnectionLink)
        // When the cleaned key is blank, the current key and the stored location prefs are kept.
        if (autoCleanKey.isNotBlank()) {
            key.value = autoCleanKey
            // The saved location and protocol choices are cleared so the new key does not start
            // with a server picked under the old one.
            prefs.edit()
                .putString("access_key", autoCleanKey)
                .remove("selected_country_code")
                .remove("current_server_id")
                .remove("current_protocol_type")
                .remove("current_protocol_country")
                .apply()
        }
        accountMeJson.value = me.toString()

        val tariffs: JSONObject = activity.fetchZoootAccountTariffs(token)
        tariffsJson.value = tariffs.toString()
        statusText.value = "Аккаунт создан. Выберите тариф"
        screen.value = "cabinet"
    } catch (e: Exception) {
        statusText.value = "Ошибка регистрации: ${e.message}"
    }
}
