package io.nekohasekai.sfa.compose

import kotlinx.coroutines.withTimeout

/**
 * A 15 s overall limit on top of the 10 s connect and read timeouts.
 */
suspend fun fetchSplitTunnelDomains(): String = withTimeout(15_000) {
    fetchSplitTunnelDomainsRequest()
}
