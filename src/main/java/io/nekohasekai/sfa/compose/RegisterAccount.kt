package io.nekohasekai.sfa.compose

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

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
        // error() throws into the catch below, so no state has changed yet.
        if (accountToken.isBlank()) error("Backend не вернул токен аккаунта")
        accountTokenState.value = accountToken
        accountEmail.value = email
        accountMeJson.value = account.toString()
        // Dropping the stored access key, and clearing it in memory below, leaves the new account
        // with no VPN key until a plan is chosen.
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
