/*
 * Feeds backend JSON to ZoootVpnCandidateParser and checks the candidates it builds, their
 * defaults and the errors for bad input.
 */
package io.nekohasekai.sfa.zooot.awg

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ZoootVpnCandidateParserTest {
    @Test
    fun parsesShadowsocksAndAwgCandidates() {
        // In this response only the two vpn_candidates entries are expected back; the vpn_config
        // entry is not added to them.
        val response = """
            {"vpn_config": {"protocol": "shadowsocks", "host": "ignored.example", "password": "x"},
             "vpn_candidates": [
               {"protocol": "shadowsocks", "server_id": 1, "country": "DE", "city": "Frankfurt",
                "host": "de1.example", "password": "secret"},
               {"protocol": "awg", "server_id": 2, "country": "DE", "host": "fd00::1", "port": 51820,
                "awg": {"private_key": "priv", "address": "10.8.0.2/32", "public_key": "pub", "s1": 0}}
             ]}
        """.trimIndent()

        val candidates = ZoootVpnCandidateParser.parseResponse(response)

        assertEquals(2, candidates.size)
        // No port is given here, so 443 is expected. Priority follows list position, 0 then 1.
        val shadowsocks = candidates[0] as ZoootVpnCandidate.Shadowsocks
        assertEquals("de1.example", shadowsocks.connectIp)
        assertEquals(443, shadowsocks.port)
        assertEquals(0, shadowsocks.priority)
        val awg = candidates[1] as ZoootVpnCandidate.AmneziaWg
        assertEquals(1, awg.priority)
        // The IPv6 host gets brackets before the port is appended, and the tunnel name takes
        // server_id 2. AllowedIPs default to all IPv4 and IPv6 traffic, and DNS stays empty.
        assertEquals("[fd00::1]:51820", awg.config.endpoint)
        assertEquals("zooot-awg-2", awg.config.tunnelName)
        assertEquals(listOf("0.0.0.0/0", "::/0"), awg.config.allowedIps)
        assertEquals(0, awg.config.s1)
        assertTrue(awg.config.dnsServers.isEmpty())
    }

    @Test
    fun rejectsMissingPrivateKeyAndUnknownProtocol() {
        // Here the AWG keys sit at the candidate's top level, not under awg. Without private_key
        // the parser is expected to throw with a message naming that key.
        val noKey = assertThrows(IllegalStateException::class.java) {
            ZoootVpnCandidateParser.parseResponse(
                """{"vpn_candidates": [{"protocol": "awg", "host": "203.0.113.1", "port": 51820,
                    "address": "10.8.0.2/32", "public_key": "pub"}]}""",
            )
        }
        assertTrue(noKey.message!!.contains("private_key"))

        val unknown = assertThrows(IllegalStateException::class.java) {
            ZoootVpnCandidateParser.parseCandidate("""{"protocol": "vless", "host": "v.example"}""")
        }
        assertTrue(unknown.message!!.contains("vless"))
    }
}
