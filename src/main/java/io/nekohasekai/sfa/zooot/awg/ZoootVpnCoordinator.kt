/*
 * Drives connection attempts over a candidate store: a backend response is parsed into candidates
 * that replace the stored list, then startCurrent, selectAndStart or selectNextAndStart picks one
 * and dispatches it by protocol. The store holds the cursor, so selections persist between calls
 * and selectNextAndStart steps through candidates in order. Engine start and stop are injected
 * functions, and their outcomes are wrapped into coordinator results.
 */
package io.nekohasekai.sfa.zooot.awg

class ZoootVpnCoordinator(
    private val candidateStore: ZoootVpnCandidateSessionStore,
    private val startAwg: (AwgConnectionConfig) -> AwgEngineResult,
    private val stopAwg: () -> AwgEngineResult,
) {
    fun loadBackendResponse(backendResponse: String): List<ZoootVpnCandidateMetadata> {
        val candidates = ZoootVpnCandidateParser.parseResponse(backendResponse)
        // replace selects index 0, so the first parsed candidate becomes current; an empty parsed
        // list makes replace throw IllegalArgumentException, which reaches the caller.
        candidateStore.replace(candidates)
        return candidateStore.metadata()
    }

    fun currentCandidate(): ZoootVpnCandidate? = candidateStore.current()

    fun startCurrent(): ZoootCoordinatorResult {
        val candidate = candidateStore.current()
            ?: return ZoootCoordinatorResult.Failure("VPN-кандидаты не загружены")

        return startCandidate(candidate)
    }

    fun selectAndStart(index: Int): ZoootCoordinatorResult {
        val candidate = try {
            candidateStore.select(index)
        } catch (error: IllegalArgumentException) {
            return ZoootCoordinatorResult.Failure(error.message ?: "Некорректный индекс VPN-кандидата", error)
        }

        return startCandidate(candidate)
    }

    fun selectNextAndStart(): ZoootCoordinatorResult {
        val candidate = candidateStore.selectNext()
            ?: return ZoootCoordinatorResult.NoMoreCandidates

        return startCandidate(candidate)
    }

    /**
     * Stops the AWG engine without touching the store, so the selected candidate stays as it was.
     */
    fun stopCurrentAwg(): ZoootCoordinatorResult = when (val result = stopAwg()) {
        is AwgEngineResult.Success -> ZoootCoordinatorResult.AwgStopped(result.state)
        is AwgEngineResult.Failure -> ZoootCoordinatorResult.AwgFailure(result)
    }

    fun metadata(): List<ZoootVpnCandidateMetadata> = candidateStore.metadata()

    fun clear() {
        candidateStore.clear()
    }

    /**
     * Shadowsocks candidates are not started here but handed back for sing-box; only AmneziaWG
     * configs reach startAwg.
     */
    private fun startCandidate(candidate: ZoootVpnCandidate): ZoootCoordinatorResult = when (candidate) {
        is ZoootVpnCandidate.Shadowsocks -> ZoootCoordinatorResult.UseSingBox(candidate)
        is ZoootVpnCandidate.AmneziaWg -> when (val result = startAwg(candidate.config)) {
            is AwgEngineResult.Success -> ZoootCoordinatorResult.AwgStarted(candidate, result.state)
            is AwgEngineResult.Failure -> ZoootCoordinatorResult.AwgFailure(result)
        }
    }

}
