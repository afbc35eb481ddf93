// Stand-in for the sing-box core, the engine that runs a profile's config, which can't be had
// here. It reads the config as the core would and refuses one it can't parse, and it reports its
// traffic totals; it moves no packets, so traffic is only what addTraffic is told of.
package singbox

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicLong

class SingBoxCore(configContent: String) {
    private val uplink = AtomicLong()
    private val downlink = AtomicLong()

    @Volatile
    var running = false
        private set

    init {
        val config = try {
            JSONObject(configContent)
        } catch (e: Exception) {
            throw IllegalArgumentException("decode config: ${e.message}", e)
        }
        val tags = HashSet<String>()
        val outbounds = config.optJSONArray("outbounds") ?: JSONArray()
        for (i in 0 until outbounds.length()) {
            val outbound = outbounds.getJSONObject(i)
            val type = outbound.optString("type")
            require(type in outboundTypes) { "outbounds[$i]: unknown outbound type: $type" }
            if (type == "shadowsocks") {
                require(outbound.optString("server").isNotBlank()) { "outbounds[$i]: missing server" }
                require(outbound.optInt("server_port") in 1..65535) { "outbounds[$i]: invalid server_port" }
                require(outbound.optString("method") in shadowsocksMethods) { "outbounds[$i]: unknown method" }
                require(outbound.optString("password").isNotEmpty()) { "outbounds[$i]: missing password" }
            }
            tags.add(outbound.optString("tag", type))
        }
        val inbounds = config.optJSONArray("inbounds") ?: JSONArray()
        for (i in 0 until inbounds.length()) {
            val type = inbounds.getJSONObject(i).optString("type")
            require(type in inboundTypes) { "inbounds[$i]: unknown inbound type: $type" }
        }
        val route = config.optJSONObject("route") ?: JSONObject()
        val rules = route.optJSONArray("rules") ?: JSONArray()
        for (i in 0 until rules.length()) {
            val outbound = rules.getJSONObject(i).optString("outbound")
            require(outbound in tags) { "route.rules[$i]: outbound not found: $outbound" }
        }
        if (route.has("final")) require(route.optString("final") in tags) { "route.final: outbound not found" }
    }

    /**
     * Only sets the flag and never fails, whereas the sing-box core starts its inbounds and
     * outbounds here and can return an error.
     */
    fun start() {
        running = true
    }

    fun close() {
        running = false
    }

    /** Traffic that went through the tunnel while it ran. */
    fun addTraffic(uplinkBytes: Long, downlinkBytes: Long) {
        if (!running) return
        uplink.addAndGet(uplinkBytes)
        downlink.addAndGet(downlinkBytes)
    }

    val uplinkTotal: Long get() = uplink.get()

    val downlinkTotal: Long get() = downlink.get()

    private companion object {
        // Any outbound type outside this set is refused, though sing-box also accepts types such
        // as vmess, trojan and vless.
        val outboundTypes = setOf("direct", "block", "dns", "shadowsocks", "selector", "urltest")
        val inboundTypes = setOf("tun", "mixed", "socks", "http")
        val shadowsocksMethods = setOf(
            "none", "aes-128-gcm", "aes-192-gcm", "aes-256-gcm", "chacha20-ietf-poly1305",
            "xchacha20-ietf-poly1305", "2022-blake3-aes-128-gcm", "2022-blake3-aes-256-gcm",
            "2022-blake3-chacha20-poly1305",
        )
    }
}
