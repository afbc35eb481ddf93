/*
 * Models the VPN endpoints a connection can be tried against as a sealed set of two variants that
 * share protocol, server id, country, city and priority; each variant adds the settings its own
 * protocol needs, so a `when` over candidates can be exhaustive.
 */
package io.nekohasekai.sfa.zooot.awg

sealed interface ZoootVpnCandidate {
    val protocol: String
    val serverId: Int
    val country: String
    val city: String
    val priority: Int

    /**
     * Protocol is supplied by the caller here, with no default.
     */
    data class AmneziaWg(
        override val protocol: String,
        override val serverId: Int,
        override val country: String,
        override val city: String,
        override val priority: Int,
        val config: AwgConnectionConfig,
    ) : ZoootVpnCandidate

    /**
     * Protocol defaults to "shadowsocks"; connectIp is kept apart from host and sni.
     */
    @Suppress("unused")
    data class Shadowsocks(
        override val protocol: String = "shadowsocks",
        override val serverId: Int,
        override val country: String,
        override val city: String,
        override val priority: Int,
        val host: String,
        val connectIp: String,
        val sni: String,
        val port: Int,
        val method: String,
        val password: String,
        val udp: Boolean,
    ) : ZoootVpnCandidate {
        // Keeps the password out of logs.
        override fun toString(): String = "Shadowsocks(serverId=$serverId, country=$country, " +
            "city=$city, host=$host, port=$port, method=$method, password=<redacted>)"
    }
}
