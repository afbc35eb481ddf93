/*
 * Adapts the AmneziaWG coordinator to the runtime bridge interface. A backend response string goes
 * to the coordinator, and the candidates it returns are mapped to runtime metadata. decideRoute
 * then picks one candidate and routes it either to AmneziaWG or to the legacy sing-box path. The
 * start and stop commands forward to the coordinator and translate its results. Every public
 * method first checks awgEnabled, and its getter returns false, so each call returns at that guard
 * and neither the lazy engine nor the coordinator is ever constructed.
 */
package io.nekohasekai.sfa.zooot.runtime

import android.content.Context
import io.nekohasekai.sfa.zooot.awg.AmneziaWgProtocolEngine
import io.nekohasekai.sfa.zooot.awg.GoBackendFacade
import io.nekohasekai.sfa.zooot.awg.ZoootVpnCandidateSessionStore
import io.nekohasekai.sfa.zooot.awg.ZoootVpnCoordinator
import java.util.Locale

internal class Api23ZoootProtocolRuntimeBridge(
    applicationContext: Context,
) : ZoootProtocolRuntimeBridge {
    override val awgSupported: Boolean = true
    /**
     * A getter rather than a stored value, yet it always yields false, so every guard below
     * returns before touching the coordinator or the engine.
     */
    override val awgEnabled: Boolean
        get() = false

    private val candidateStore = ZoootVpnCandidateSessionStore()
    /**
     * Lazy, so the Go backend facade is built only when the engine is first used.
     */
    private val engine: AmneziaWgProtocolEngine by lazy {
        AmneziaWgProtocolEngine(GoBackendFacade(applicationContext))
    }
    /**
     * The coordinator shares candidateStore with close(), which clears it, and it reaches the
     * engine only through the start and stop function references.
     */
    private val coordinator: ZoootVpnCoordinator by lazy {
        ZoootVpnCoordinator(
            candidateStore = candidateStore,
            startAwg = engine::start,
            stopAwg = engine::stop,
        )
    }

    override fun loadBackendResponse(backendResponse: String): ZoootRuntimeLoadResult {
        if (!awgEnabled) return ZoootRuntimeLoadResult.Disabled
        // Any throwable from parsing or mapping becomes a Failure, using a fixed fallback text
        // when the exception has no message.
        return runCatching {
            val metadata = coordinator.loadBackendResponse(backendResponse).map { candidate ->
                ZoootRuntimeCandidateMetadata(
                    index = candidate.index,
                    protocol = candidate.protocol,
                    serverId = candidate.serverId,
                    country = candidate.country,
                    city = candidate.city,
                    priority = candidate.priority,
                    selected = candidate.selected,
                )
            }
            ZoootRuntimeLoadResult.Loaded(metadata)
        }.getOrElse { throwable ->
            ZoootRuntimeLoadResult.Failure(
                message = throwable.message ?: "Не удалось разобрать VPN-конфигурацию",
                cause = throwable,
            )
        }
    }

    override fun decideRoute(backendResponse: String): ZoootProtocolRouteDecision {
        if (!awgEnabled) {
            return ZoootProtocolRouteDecision.LegacySingBox(ZoootProtocolRouteDecision.Reason.FEATURE_DISABLED)
        }
        // Calls loadBackendResponse again, so each route decision parses the response anew rather
        // than reusing earlier results.
        return when (val result = loadBackendResponse(backendResponse)) {
            ZoootRuntimeLoadResult.Disabled -> ZoootProtocolRouteDecision.LegacySingBox(
                ZoootProtocolRouteDecision.Reason.FEATURE_DISABLED,
            )
            ZoootRuntimeLoadResult.Unsupported -> ZoootProtocolRouteDecision.LegacySingBox(
                ZoootProtocolRouteDecision.Reason.PLATFORM_UNSUPPORTED,
            )
            is ZoootRuntimeLoadResult.Failure -> ZoootProtocolRouteDecision.LegacySingBox(
                ZoootProtocolRouteDecision.Reason.CONFIG_ERROR,
            )
            is ZoootRuntimeLoadResult.Loaded -> {
                // A candidate flagged as selected wins; otherwise the first one is used. For
                // example, an unflagged shadowsocks entry followed by an unflagged awg entry
                // yields SHADOWSOCKS_SELECTED.
                val selected = result.candidates.firstOrNull { candidate -> candidate.selected }
                    ?: result.candidates.firstOrNull()
                when {
                    selected == null -> ZoootProtocolRouteDecision.LegacySingBox(
                        ZoootProtocolRouteDecision.Reason.NO_CANDIDATES,
                    )
                    // Matching is case-insensitive under Locale.ROOT, so "AWG" qualifies. Any
                    // other protocol falls to the legacy path with the SHADOWSOCKS_SELECTED
                    // reason.
                    selected.protocol.lowercase(Locale.ROOT) in setOf(
                        "amneziawg",
                        "amneziawg_v2",
                        "amneziawg_legacy",
                        "awg",
                    ) -> ZoootProtocolRouteDecision.AmneziaWg(
                        candidateIndex = selected.index,
                        serverId = selected.serverId,
                        country = selected.country,
                        city = selected.city,
                    )
                    else -> ZoootProtocolRouteDecision.LegacySingBox(
                        ZoootProtocolRouteDecision.Reason.SHADOWSOCKS_SELECTED,
                    )
                }
            }
        }
    }

    override fun startSelectedAwg(): ZoootProtocolRuntimeCommandResult {
        if (!awgEnabled) {
            return ZoootProtocolRuntimeCommandResult.Unsupported(
                ZoootProtocolRuntimeCommandResult.Reason.FEATURE_DISABLED,
            )
        }
        // STARTED is the state reported when the coordinator's start call succeeds.
        return coordinator.startCurrent().toRuntimeCommandResult(
            successState = ZoootProtocolRuntimeCommandResult.State.STARTED,
        )
    }

    override fun stopActiveAwg(): ZoootProtocolRuntimeCommandResult {
        if (!awgEnabled) {
            return ZoootProtocolRuntimeCommandResult.Unsupported(
                ZoootProtocolRuntimeCommandResult.Reason.FEATURE_DISABLED,
            )
        }
        return coordinator.stopCurrentAwg().toRuntimeCommandResult(
            successState = ZoootProtocolRuntimeCommandResult.State.STOPPED,
        )
    }

    override fun close() {
        // The store is cleared unconditionally, but the engine is closed only when enabled, so
        // close() never forces the lazy engine into existence.
        candidateStore.clear()
        if (awgEnabled) engine.close()
    }
}
