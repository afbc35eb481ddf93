/*
 * Checks that both group factories give the GroupsViewModel they build the dashboard's own
 * CommandClient, the same instance rather than a new one. Each pass uses a fresh ViewModelStore,
 * so the provider cannot return a cached view model and must call the factory.
 */
package io.nekohasekai.sfa.compose

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import io.nekohasekai.sfa.compose.screen.dashboard.DashboardViewModel
import io.nekohasekai.sfa.compose.screen.dashboard.groups.GroupsViewModel
import org.junit.Assert.assertSame
import org.junit.Test

class GroupsViewModelFactoryTest {
    @Test
    fun factoriesShareTheDashboardCommandClient() {
        val dashboard = DashboardViewModel()
        for (factory in listOf(SfaAppGroupsViewModelFactory1(dashboard), SfaAppGroupsViewModelFactory2(dashboard))) {
            val groups = ViewModelProvider(ViewModelStore(), factory)[GroupsViewModel::class.java]
            assertSame(dashboard.commandClient, groups.commandClient)
        }
    }
}
