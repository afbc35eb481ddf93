/*
 * Creates one CommandClient per view model, which group view models receive.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import androidx.lifecycle.ViewModel
import io.nekohasekai.sfa.bg.CommandClient

class DashboardViewModel : ViewModel() {
    val commandClient = CommandClient()
}
