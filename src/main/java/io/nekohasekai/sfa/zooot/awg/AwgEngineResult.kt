/*
 * Outcome of an engine call: either the state reached, or a failure with a reason, a message and
 * an optional underlying exception.
 */
package io.nekohasekai.sfa.zooot.awg

sealed class AwgEngineResult {
    data class Success(val state: AwgEngineState) : AwgEngineResult()
    data class Failure(
        val reason: AwgFailureReason,
        val message: String,
        val cause: Throwable? = null,
    ) : AwgEngineResult()
}
