/*
 * Describes how an AmneziaWg runtime command ended: success with the state it reached, unsupported
 * with a reason, or failure with a message and an optional cause.
 */
package io.nekohasekai.sfa.zooot.runtime

sealed class ZoootProtocolRuntimeCommandResult {
    data class Success(
        val state: State
    ) : ZoootProtocolRuntimeCommandResult()

    data class Unsupported(
        val reason: Reason
    ) : ZoootProtocolRuntimeCommandResult()

    data class Failure(
        val message: String,
        val cause: Throwable? = null
    ) : ZoootProtocolRuntimeCommandResult()

    enum class State {
        STARTED,
        STOPPED
    }

    enum class Reason {
        FEATURE_DISABLED,
        PLATFORM_UNSUPPORTED,
        NO_SELECTED_AWG_CANDIDATE
    }
}
