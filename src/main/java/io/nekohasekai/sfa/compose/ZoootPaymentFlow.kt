/*
 * Runs an account payment for the selected tariff. It checks the login and the tariff, asks
 * MainActivity to create a payment, and shows timed status messages. It then marks that payment
 * paid and takes the connection link, fetching it separately when the paid response lacks one. The
 * cleaned key is stored in state and in SharedPreferences, the account profile is refreshed, and
 * the screen switches to "connect". Any exception ends the flow with an error status, and state
 * set before the failure, such as lastPaymentId, keeps its value.
 */
package io.nekohasekai.sfa.compose

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun zoootPaymentFlow(
    activity: MainActivity,
    prefs: SharedPreferences,
    accountTokenState: MutableState<String>,
    statusText: MutableState<String>,
    selectedTariffId: MutableState<Int>,
    lastPaymentId: MutableState<Int>,
    key: MutableState<String>,
    accountMeJson: MutableState<String>,
    screen: MutableState<String>
) {
    try {
        if (accountTokenState.value.isBlank()) {
            statusText.value = "Сначала войдите"
            return
        }
        if (selectedTariffId.value <= 0) {
            statusText.value = "Выберите тариф"
            return
        }
        statusText.value = "Создаю платёж..."
        val payment = activity.createZoootAccountPayment(accountTokenState.value, selectedTariffId.value)
        val paymentObj = payment.getJSONObject("payment")
        // optInt gives 0 when "id" is missing, and that 0 is then passed to the mark-paid call.
        lastPaymentId.value = paymentObj.optInt("id")
        statusText.value = "Открываю страницу оплаты..."
        // The three delays add up to 2.8 seconds (900 + 1200 + 700 ms) of status text, and nothing
        // checks the payment in between.
        delay(900)
        statusText.value = "Оплата проходит..."
        delay(1200)
        statusText.value = "Возвращаемся в приложение..."
        delay(700)
        val paid = activity.markZoootAccountPaymentPaid(accountTokenState.value, lastPaymentId.value)
        var connectionLink = paid.optString("connection_link", "")
        if (connectionLink.isBlank()) {
            val connection = activity.fetchZoootConnectionLink(accountTokenState.value)
            connectionLink = connection.optString("connection_link", "")
        }
        // When both sources are blank, this message reaches the user through the catch below.
        if (connectionLink.isBlank()) throw IllegalStateException("Backend не вернул ключ после оплаты")
        val cleanKey = activity.cleanZoootToken(connectionLink)
        key.value = cleanKey
        // The key and the account token are written together in one apply() call.
        prefs.edit().putString("access_key", cleanKey).putString("account_token", accountTokenState.value).apply()
        val me = activity.fetchZoootAccountMe(accountTokenState.value)
        accountMeJson.value = me.toString()
        statusText.value = "Оплата прошла. Подписка активна"
        lastPaymentId.value = 0
        screen.value = "connect"
    } catch (e: Exception) {
        statusText.value = "Ошибка платежа: ${e.message}"
    }
}
