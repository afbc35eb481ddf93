/*
 * Starts AmneziaWG directly unless prepareZoootVpn reports it is handling the start.
 */
package io.nekohasekai.sfa.compose

suspend fun MainActivity.startZoootAmneziaWg() {
    val prepared = prepareZoootVpn(MainActivity.ZoootPendingVpnCommand.START_AMNEZIA_WG)
    if (prepared) return
    executeZoootAwgStart()
}
