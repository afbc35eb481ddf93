/*
 * Builds GroupsViewModel instances wired to the dashboard's command client, for use by
 * ViewModelProvider.
 */
package io.nekohasekai.sfa.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.nekohasekai.sfa.compose.screen.dashboard.DashboardViewModel
import io.nekohasekai.sfa.compose.screen.dashboard.groups.GroupsViewModel

class SfaAppGroupsViewModelFactory1 internal constructor(
    private val dashboardViewModel: DashboardViewModel
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; each call constructs a new GroupsViewModel that shares the
        // dashboard's commandClient.
        return GroupsViewModel(dashboardViewModel.commandClient) as T
    }
}
