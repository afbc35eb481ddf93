package io.nekohasekai.sfa.compose

suspend fun MainActivity.stopSelectedZoootRuntime() {
    val result = zoootProtocolRuntimeBridge.stopActiveAwg()
    // The result is recorded before the UI state is updated from it.
    lastZoootRuntimeCommandResult = result
    applyZoootRuntimeCommandResult(result)
}
