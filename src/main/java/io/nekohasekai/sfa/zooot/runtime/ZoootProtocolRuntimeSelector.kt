/*
 * Reduces a route decision to its runtime selection and drops the reason or candidate details.
 */
package io.nekohasekai.sfa.zooot.runtime

object ZoootProtocolRuntimeSelector {
    fun select(
        decision: ZoootProtocolRouteDecision
    ): ZoootProtocolRuntimeSelection {
        // The when covers every subtype of the sealed decision, so adding a subtype breaks
        // compilation here.
        return when (decision) {
            is ZoootProtocolRouteDecision.LegacySingBox -> {
                ZoootProtocolRuntimeSelection.LEGACY_SING_BOX
            }
            is ZoootProtocolRouteDecision.AmneziaWg -> {
                ZoootProtocolRuntimeSelection.AMNEZIA_WG
            }
        }
    }
}
