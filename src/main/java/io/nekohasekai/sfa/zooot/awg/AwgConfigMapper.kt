/*
 * Builds wg-quick style text from an AwgConnectionConfig and parses it with the AmneziaWG Config
 * parser into the config the backend uses. toWgQuickText writes an [Interface] section and then a
 * [Peer] section. Optional values that are absent or blank are left out entirely rather than
 * written empty.
 */
package io.nekohasekai.sfa.zooot.awg

import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets

import org.amnezia.awg.config.Config

object AwgConfigMapper {
    fun toCoreConfig(config: AwgConnectionConfig): Config {
        val wgQuickConfig = toWgQuickText(config)
        // The text is encoded as UTF-8 and parsed from a stream. `use` closes the stream even if
        // Config.parse throws, and parse errors reach the caller, where start catches them.
        return ByteArrayInputStream(wgQuickConfig.toByteArray(StandardCharsets.UTF_8)).use { inputStream ->
            Config.parse(inputStream)
        }
    }

    internal fun toWgQuickText(config: AwgConnectionConfig): String {
        val builder = StringBuilder()
        builder.appendLine("[Interface]")
        builder.appendLine("PrivateKey = ${config.privateKey}")
        builder.appendLine("Address = ${config.addresses.joinToString(", ")}")
        if (config.dnsServers.isNotEmpty()) {
            builder.appendLine("DNS = ${config.dnsServers.joinToString(", ")}")
        }
        config.mtu?.let { builder.appendLine("MTU = $it") }

        // Integer fields are written only when non-null, and zero is still written, as "Jc = 0".
        appendInteger(builder, "Jc", config.jc)
        appendInteger(builder, "Jmin", config.jmin)
        appendInteger(builder, "Jmax", config.jmax)
        appendInteger(builder, "S1", config.s1)
        appendInteger(builder, "S2", config.s2)
        appendInteger(builder, "S3", config.s3)
        appendInteger(builder, "S4", config.s4)
        // Text fields are trimmed first. Null, empty or whitespace-only values are skipped, and "
        // x " is written as "H1 = x".
        appendText(builder, "H1", config.h1)
        appendText(builder, "H2", config.h2)
        appendText(builder, "H3", config.h3)
        appendText(builder, "H4", config.h4)
        appendText(builder, "I1", config.i1)
        appendText(builder, "I2", config.i2)
        appendText(builder, "I3", config.i3)
        appendText(builder, "I4", config.i4)
        appendText(builder, "I5", config.i5)

        // A blank line separates the two sections.
        builder.appendLine()
        builder.appendLine("[Peer]")
        builder.appendLine("PublicKey = ${config.peerPublicKey}")
        // A blank preshared key is dropped rather than written as an empty value.
        config.presharedKey?.takeIf { it.isNotBlank() }?.let {
            builder.appendLine("PresharedKey = $it")
        }
        builder.appendLine("AllowedIPs = ${config.allowedIps.joinToString(", ")}")
        builder.appendLine("Endpoint = ${config.endpoint}")
        config.persistentKeepalive?.let { builder.appendLine("PersistentKeepalive = $it") }
        return builder.toString()
    }

    private fun appendInteger(builder: StringBuilder, name: String, value: Int?) {
        value ?: return
        builder.appendLine("$name = $value")
    }

    private fun appendText(builder: StringBuilder, name: String, value: String?) {
        val trimmed = value?.trim().orEmpty()
        if (trimmed.isEmpty()) return
        builder.appendLine("$name = $trimmed")
    }
}
