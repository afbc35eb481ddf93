/*
 * Runs the AmneziaWG start directly and skips the prepareZoootVpn check.
 */
package io.nekohasekai.sfa.compose

internal suspend fun MainActivity.startZoootAmneziaWgAfterPermission() {
    executeZoootAwgStart()
}
