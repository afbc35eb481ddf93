/*
 * Declares what a runtime bridge exposes: feature and platform flags, route decisions and loading
 * from a backend response string, AmneziaWg start and stop commands, and close.
 */
package io.nekohasekai.sfa.zooot.runtime

interface ZoootProtocolRuntimeBridge {
    val awgEnabled: Boolean

    val awgSupported: Boolean

    fun decideRoute(
        backendResponse: String
    ): ZoootProtocolRouteDecision

    fun loadBackendResponse(
        backendResponse: String
    ): ZoootRuntimeLoadResult

    fun startSelectedAwg(): ZoootProtocolRuntimeCommandResult

    fun stopActiveAwg(): ZoootProtocolRuntimeCommandResult

    fun close()
}
