/*
 * Categories for why an engine call failed, carried in the failure result next to a readable
 * message.
 */
package io.nekohasekai.sfa.zooot.awg

enum class AwgFailureReason {
    VPN_PERMISSION_REQUIRED,
    MISSING_CONFIG,
    DNS_RESOLUTION_FAILED,
    TUN_CREATION_FAILED,
    START_FAILED,
    BACKEND_ERROR,
    UNKNOWN,
}
