/*
 * Models the outcome of route selection: fall back to legacy sing-box with a reason, or use one
 * chosen AmneziaWg candidate server.
 */
package io.nekohasekai.sfa.zooot.runtime

sealed class ZoootProtocolRouteDecision {
    data class LegacySingBox(
        val reason: Reason
    ) : ZoootProtocolRouteDecision()

    data class AmneziaWg(
        val candidateIndex: Int,
        val serverId: Int,
        val country: String,
        val city: String
    ) : ZoootProtocolRouteDecision()

    /**
     * Why the legacy sing-box path was chosen over AmneziaWg.
     */
    enum class Reason {
        FEATURE_DISABLED,
        PLATFORM_UNSUPPORTED,
        SHADOWSOCKS_SELECTED,
        CONFIG_ERROR,
        NO_CANDIDATES
    }
}
