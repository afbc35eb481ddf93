/*
 * Keeps a CommandClient passed in, rather than creating its own.
 */
package io.nekohasekai.sfa.compose.screen.dashboard.groups

import androidx.lifecycle.ViewModel
import io.nekohasekai.sfa.bg.CommandClient

class GroupsViewModel(val commandClient: CommandClient) : ViewModel()
