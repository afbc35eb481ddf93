package io.nekohasekai.sfa.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

/**
 * A 15 s overall limit on top of the 10 s connect and read timeouts. The blocking request runs in
 * its own scope, so the limit ends the wait for it.
 */
suspend fun fetchSplitTunnelDomains(): String = withTimeout(15_000) {
    CoroutineScope(Dispatchers.IO).async { fetchSplitTunnelDomainsRequest() }.await()
}
