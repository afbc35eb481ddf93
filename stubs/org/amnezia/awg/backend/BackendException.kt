// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): only the members this app calls.
package org.amnezia.awg.backend

class BackendException(val reason: Reason) : Exception() {
    enum class Reason {
        VPN_NOT_AUTHORIZED,
        TUNNEL_MISSING_CONFIG,
        DNS_RESOLUTION_FAILURE,
        TUN_CREATION_ERROR,
        UNABLE_TO_START_VPN,
        GO_ACTIVATION_ERROR_CODE,
        AWG_QUICK_CONFIG_ERROR_CODE,
    }
}
