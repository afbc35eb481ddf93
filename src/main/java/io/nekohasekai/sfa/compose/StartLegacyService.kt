/*
 * Rebuilds the service mode and reconnects when that reports a change, then starts the legacy
 * service unless VPN preparation takes over.
 */
package io.nekohasekai.sfa.compose

import io.nekohasekai.sfa.database.Settings

suspend fun MainActivity.startLegacyService() {
    val needReconnect = Settings.rebuildServiceMode()
    if (needReconnect) {
        connection.reconnect()
    }
    val prepared = prepareZoootVpn(MainActivity.ZoootPendingVpnCommand.START_LEGACY)
    // A true result from preparation ends this path here.
    if (prepared) {
        return
    }
    startLegacyServiceWithoutPrepare()
}
