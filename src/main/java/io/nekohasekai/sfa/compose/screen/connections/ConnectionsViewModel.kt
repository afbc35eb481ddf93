/*
 * Holds one plain Boolean, not Compose state, so changing it redraws nothing.
 */
package io.nekohasekai.sfa.compose.screen.connections

import androidx.lifecycle.ViewModel

class ConnectionsViewModel : ViewModel() {
    var visible: Boolean = false
}
