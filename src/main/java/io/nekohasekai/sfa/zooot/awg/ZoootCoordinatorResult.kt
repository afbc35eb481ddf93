/*
 * Decisions a coordinator can return: an AmneziaWG start or stop, an engine failure, a Shadowsocks
 * candidate handed to sing-box, no candidate left, or a general failure.
 */
package io.nekohasekai.sfa.zooot.awg

sealed class ZoootCoordinatorResult {
    data class AwgStarted(
        val candidate: ZoootVpnCandidate.AmneziaWg,
        val state: AwgEngineState,
    ) : ZoootCoordinatorResult()

    data class AwgStopped(val state: AwgEngineState) : ZoootCoordinatorResult()

    data class AwgFailure(
        val result: AwgEngineResult.Failure,
    ) : ZoootCoordinatorResult()

    data class UseSingBox(val candidate: ZoootVpnCandidate.Shadowsocks) : ZoootCoordinatorResult()

    /**
     * No candidate is left to try.
     */
    data object NoMoreCandidates : ZoootCoordinatorResult()

    data class Failure(
        val message: String,
        val cause: Throwable? = null,
    ) : ZoootCoordinatorResult()
}
