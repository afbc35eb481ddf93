/*
 * Runs an endless loop that, every 30 seconds while the VPN is up, reports per-session traffic to
 * a backend through MainActivity and keeps a backend session alive. Session state lives in
 * SharedPreferences: the session id, its server and protocol, the core byte totals taken as the
 * session's base, and the last reported counts. Each pass turns the core totals into deltas
 * against the base and never reports less than the previous pass did. When the backend rejects a
 * report, the pass clears the session keys and opens a replacement, under the mutex passed in.
 */
package io.nekohasekai.sfa.compose

import android.content.SharedPreferences
import android.util.Log
import androidx.compose.runtime.MutableState
import io.nekohasekai.sfa.constant.Status
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * keyState holds the in-memory access key, which takes priority over the one stored in
 * preferences.
 */
internal class ZoootTrafficLoop(
    private val activity: MainActivity,
    private val prefs: SharedPreferences,
    private val sessionStartMutex: Mutex,
    private val keyState: MutableState<String>
) {
    /**
     * The delay sits outside the try block, so cancelling the calling coroutine during the wait
     * ends the loop. The first report goes out 30 seconds after the call.
     */
    suspend fun run() {
        while (true) {
            delay(30_000)

            try {
                // Either signal counts as running. If neither is set, the pass is skipped and no
                // stored state is touched.
                val reallyStarted = (
                    activity.currentServiceStatus ==
                    Status.Started
                ) || activity.isVpnStarted()

                if (!reallyStarted) continue

                // A value of 0 means no session is stored. It is a var because a replacement
                // session may take its place below.
                var sessionId = prefs.getInt("current_vpn_session_id", 0)

                val coreUplink = prefs.getLong("vpn_core_uplink_total", 0L)
                val coreDownlink = prefs.getLong("vpn_core_downlink_total", 0L)

                // Starts a new backend session under the lock unless another one was already stored.
                suspend fun createReplacementSession(): Int {
                    sessionStartMutex.withLock {
                        // The id is read again under the lock because another holder of the mutex
                        // may have stored a session after the outer read. That session is reused
                        // rather than starting a second one.
                        val existing = prefs.getInt("current_vpn_session_id", 0)
                        if (existing > 0) {
                            Log.d(
                                "VPN_ZOOOT_SESSION",
                                "Session recovery reused existing=$existing"
                            )
                            return existing
                        }

                        val currentServerId = prefs.getInt("current_server_id", 0)
                        // The server recorded for the last session wins. The current server id is
                        // used only when none was recorded.
                        val backupServerId = prefs.getInt(
                            "vpn_session_server_id",
                            currentServerId
                        )
                        val defaultProtocol = prefs
                            .getString("current_protocol_type", "shadowsocks")
                            .orEmpty()
                            .ifBlank { "shadowsocks" }
                        val protocolType = prefs
                            .getString("vpn_session_protocol_type", defaultProtocol)
                            .orEmpty()
                            .ifBlank { defaultProtocol }
                        val accessKey = keyState.value
                            .ifBlank { prefs.getString("access_key", "").orEmpty() }

                        // Returning 0 means there is no session, and the caller gives up on this
                        // pass.
                        if (accessKey.isBlank() || backupServerId <= 0) {
                            Log.w(
                                "VPN_ZOOOT_SESSION",
                                "Session recovery skipped: missing access key or server"
                            )
                            return 0
                        }

                        val newSession = activity.startZoootVpnSession(
                            token = accessKey,
                            serverId = backupServerId,
                            protocolType = protocolType
                        )

                        if (newSession <= 0) {
                            return 0
                        }

                        // The new session's bases are the current core totals, so its deltas start
                        // from zero. The last-reported counts are reset so the floor below carries
                        // no numbers from the old session.
                        prefs.edit()
                            .putInt("current_vpn_session_id", newSession)
                            .putInt("vpn_session_server_id", backupServerId)
                            .putString("vpn_session_protocol_type", protocolType)
                            .putLong("vpn_session_uplink_base", coreUplink)
                            .putLong("vpn_session_downlink_base", coreDownlink)
                            .putLong("vpn_session_last_bytes_in", 0L)
                            .putLong("vpn_session_last_bytes_out", 0L)
                            .apply()

                        Log.i(
                            "VPN_ZOOOT_SESSION",
                            "Session recovered: old=$sessionId new=$newSession server=$backupServerId protocol=$protocolType"
                        )

                        return newSession
                    }
                }

                if (sessionId <= 0) {
                    sessionId = createReplacementSession()
                    if (sessionId <= 0) continue
                }

                // With no stored base, the current total is its own base.
                val baseUplink = prefs.getLong(
                    "vpn_session_uplink_base",
                    coreUplink
                )
                val baseDownlink = prefs.getLong(
                    "vpn_session_downlink_base",
                    coreDownlink
                )

                val bytesOut = activity.zoootTrafficDelta(
                    currentTotal = coreUplink,
                    sessionBase = baseUplink
                )
                val bytesIn = activity.zoootTrafficDelta(
                    currentTotal = coreDownlink,
                    sessionBase = baseDownlink
                )

                val lastBytesIn = prefs.getLong("vpn_session_last_bytes_in", 0L)
                val lastBytesOut = prefs.getLong("vpn_session_last_bytes_out", 0L)

                // Reported counts never go down. For example, if the delta is 900 and 1,000 was
                // sent last time, 1,000 is sent again.
                val safeBytesIn = maxOf(bytesIn, lastBytesIn)
                val safeBytesOut = maxOf(bytesOut, lastBytesOut)

                val heartbeatAccepted =
                    activity.updateZoootVpnSessionTraffic(
                        sessionId = sessionId,
                        bytesIn = safeBytesIn,
                        bytesOut = safeBytesOut
                    )

                if (!heartbeatAccepted) {
                    Log.w(
                        "VPN_ZOOOT_SESSION",
                        "Backend rejected stale session: $sessionId"
                    )

                    // Clearing the keys first makes the id read inside createReplacementSession
                    // come back as 0, so a new session is started. The returned id is not used
                    // here because the next pass reads it from preferences.
                    prefs.edit()
                        .remove("current_vpn_session_id")
                        .remove("vpn_session_uplink_base")
                        .remove("vpn_session_downlink_base")
                        .remove("vpn_session_last_bytes_in")
                        .remove("vpn_session_last_bytes_out")
                        .apply()

                    createReplacementSession()
                    continue
                }

                // These counts are stored only after the backend accepts them, and they become the
                // floor for the next pass.
                prefs.edit()
                    .putLong("vpn_session_last_bytes_in", safeBytesIn)
                    .putLong("vpn_session_last_bytes_out", safeBytesOut)
                    .apply()

                Log.d(
                    "VPN_ZOOOT_TRAFFIC",
                    "session=$sessionId in=$safeBytesIn out=$safeBytesOut"
                )
            } catch (error: Exception) {
                // Any failure is logged here, and the loop carries on to the next 30-second wait.
                Log.e(
                    "VPN_ZOOOT_TRAFFIC",
                    "Traffic update failed: ${error.message}",
                    error
                )
            }
        }
    }
}
