/*
 * Stops the active AWG runtime, records the result and applies it to the activity.
 */
package io.nekohasekai.sfa.compose

import io.nekohasekai.sfa.zooot.runtime.ZoootProtocolRuntimeCommandResult

suspend fun MainActivity.stopSelectedZoootRuntime() {
    val result = zoootProtocolRuntimeBridge.stopActiveAwg()
    lastZoootRuntimeCommandResult = result
    // The flag is true only for a Success whose state is STARTED.
    applyZoootRuntimeCommandResult(
        this,
        result is ZoootProtocolRuntimeCommandResult.Success && result.state == ZoootProtocolRuntimeCommandResult.State.STARTED,
    )
}
