/*
 * Names the runtime a route decision resolves to: legacy sing-box or AmneziaWg.
 */
package io.nekohasekai.sfa.zooot.runtime

enum class ZoootProtocolRuntimeSelection {
    LEGACY_SING_BOX,
    AMNEZIA_WG
}
