/*
 * Creates the runtime bridge for a Context and turns coordinator results into the command results
 * that the bridge's start and stop calls return.
 */
@file:JvmName("ZoootProtocolRuntimeBridgeFactoryKt")

package io.nekohasekai.sfa.zooot.runtime

import android.content.Context
import io.nekohasekai.sfa.zooot.awg.ZoootCoordinatorResult

object ZoootProtocolRuntimeBridgeFactory {
    fun create(context: Context): ZoootProtocolRuntimeBridge {
        // The bridge receives the result of requireApplicationContext, not the given context
        // itself.
        return Api23ZoootProtocolRuntimeBridge(context.requireApplicationContext())
    }
}

/**
 * Both AwgStarted and AwgStopped report successState, so the caller picks STARTED or STOPPED to
 * match the command it ran.
 */
fun ZoootCoordinatorResult.toRuntimeCommandResult(
    successState: ZoootProtocolRuntimeCommandResult.State
): ZoootProtocolRuntimeCommandResult {
    return when (this) {
        is ZoootCoordinatorResult.AwgStarted,
        is ZoootCoordinatorResult.AwgStopped -> {
            ZoootProtocolRuntimeCommandResult.Success(successState)
        }
        is ZoootCoordinatorResult.AwgFailure -> {
            ZoootProtocolRuntimeCommandResult.Failure(
                message = result.message,
                cause = result.cause
            )
        }
        // Running out of candidates and falling back to sing-box both leave no AWG candidate
        // selected, so both map to Unsupported.
        ZoootCoordinatorResult.NoMoreCandidates,
        is ZoootCoordinatorResult.UseSingBox -> {
            ZoootProtocolRuntimeCommandResult.Unsupported(
                ZoootProtocolRuntimeCommandResult.Reason.NO_SELECTED_AWG_CANDIDATE
            )
        }
        is ZoootCoordinatorResult.Failure -> {
            ZoootProtocolRuntimeCommandResult.Failure(
                message = message,
                cause = cause
            )
        }
    }
}
