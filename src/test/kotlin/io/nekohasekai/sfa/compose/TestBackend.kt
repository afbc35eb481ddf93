package io.nekohasekai.sfa.compose

import backend.ZoootBackendStandIn

/** The backend stand-in the test classes share, started once, and a paid account on it. */
internal object TestBackend {
    val standIn = ZoootBackendStandIn()
    val baseUrl: String = standIn.start()
    private var emails = 0

    fun newEmail() = "user${++emails}@mail.example"

    /** A new account with a paid plan: its account token and its access key. */
    suspend fun paidAccount(activity: MainActivity): Pair<String, String> {
        val token = activity.registerZoootAccountPassword(newEmail(), "secret1", "secret1").getString("account_token")
        val paymentId = activity.createZoootAccountPayment(token, 1).getJSONObject("payment").getInt("id")
        standIn.confirmPayment(paymentId)
        val link = activity.markZoootAccountPaymentPaid(token, paymentId).getString("connection_link")
        return token to activity.cleanZoootToken(link)
    }
}
