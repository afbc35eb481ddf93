/*
 * Two alert kinds: requesting VPN permission and starting the service.
 */
package io.nekohasekai.sfa.constant

enum class Alert {
    RequestVPNPermission,
    StartService,
}
