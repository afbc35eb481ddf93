/*
 * Writes an AmneziaWG connection config through AwgConfigMapper.toCoreConfig and checks the
 * interface and peer key-value maps that come back.
 */
package io.nekohasekai.sfa.zooot.awg

import org.junit.Assert.assertEquals
import org.junit.Test

class AwgConfigMapperTest {
    @Test
    fun writtenConfigParsesBackWithZeroKeptAndBlankTextLeftOut() {
        val config = AwgConnectionConfig(
            tunnelName = "zooot-awg-1",
            privateKey = "cHJpdmF0ZQ==",
            addresses = listOf("10.8.0.2/32", "fd00::2/128"),
            dnsServers = listOf("1.1.1.1"),
            mtu = 1280,
            peerPublicKey = "cHVibGlj",
            presharedKey = "  ",
            endpoint = "[fd00::1]:51820",
            allowedIps = listOf("0.0.0.0/0", "::/0"),
            persistentKeepalive = 25,
            jc = 0, jmin = 40, jmax = 70,
            s1 = 0, s2 = 15, s3 = null, s4 = null,
            h1 = " 123 ", h2 = "", h3 = "  ", h4 = null,
            i1 = "<b 0x01ff>", i2 = null, i3 = null, i4 = null, i5 = " ",
        )

        val core = AwgConfigMapper.toCoreConfig(config)

        // Zero values such as Jc and S1 stay, the padded H1 is trimmed, and nulls and empty or
        // space-only text (H2, H3, I5) are left out. Lists are joined by a comma and a space.
        assertEquals(
            mapOf(
                "PrivateKey" to "cHJpdmF0ZQ==", "Address" to "10.8.0.2/32, fd00::2/128", "DNS" to "1.1.1.1",
                "MTU" to "1280", "Jc" to "0", "Jmin" to "40", "Jmax" to "70", "S1" to "0", "S2" to "15",
                "H1" to "123", "I1" to "<b 0x01ff>",
            ),
            core.interfaceValues,
        )
        // Exactly one peer is expected, and the space-only presharedKey gives no PresharedKey
        // entry.
        assertEquals(
            listOf(
                mapOf(
                    "PublicKey" to "cHVibGlj", "AllowedIPs" to "0.0.0.0/0, ::/0",
                    "Endpoint" to "[fd00::1]:51820", "PersistentKeepalive" to "25",
                ),
            ),
            core.peers,
        )
    }
}
