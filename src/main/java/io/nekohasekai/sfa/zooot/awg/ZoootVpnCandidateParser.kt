/*
 * Turns a backend JSON response into VPN candidates, each either a Shadowsocks entry or an
 * AmneziaWG entry carrying a full connection config. parseResponse takes the "vpn_candidates"
 * array, or wraps a lone "vpn_config" object, and passes each element with its index to the
 * private parseCandidate. That method reads the shared fields and dispatches on the normalized
 * protocol. Small helpers read optional strings, ints, booleans and lists, treating a missing key
 * and JSON null alike as absent; the required-field helpers throw with a message instead. The only
 * state is the Json instance, so calls are independent.
 */
package io.nekohasekai.sfa.zooot.awg

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ZoootVpnCandidateParser {

    /**
     * Strict syntax is kept, so malformed JSON makes parseToJsonElement throw rather than being
     * guessed at.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = false
    }

    fun parseResponse(response: String): List<ZoootVpnCandidate> {
        // jsonObject throws IllegalArgumentException when the root is an array or primitive.
        val root = json.parseToJsonElement(response).jsonObject

        // A missing "vpn_candidates", or one that is not an array, falls back to the single
        // "vpn_config" object, and requiredObject throws if that is absent too. An empty array
        // passes the cast and is rejected just below.
        val candidatesJson = root["vpn_candidates"] as? JsonArray
            ?: JsonArray(listOf(requiredObject(root, "vpn_config")))

        require(candidatesJson.isNotEmpty()) {
            "Backend не вернул ни одного VPN-кандидата"
        }

        // The index is the fallback priority, so candidates without "priority" get 0, 1, 2 in
        // response order.
        return candidatesJson.mapIndexed { index, element ->
            parseCandidate(element, index)
        }
    }

    fun parseCandidate(jsonText: String): ZoootVpnCandidate {
        // A standalone candidate has no position, so its fallback priority is 0.
        return parseCandidate(json.parseToJsonElement(jsonText), fallbackPriority = 0)
    }

    private fun parseCandidate(
        element: JsonElement,
        fallbackPriority: Int,
    ): ZoootVpnCandidate {
        val candidate = element.jsonObject

        // The protocol is trimmed and lowercased, and a missing, null or blank value means
        // Shadowsocks. For example, " AWG " becomes "awg".
        val protocol = string(candidate, "protocol")
            ?.trim()
            ?.lowercase()
            .orEmpty()
            .ifEmpty { "shadowsocks" }

        val common = CommonFields(
            serverId = int(candidate, "server_id") ?: 0,
            country = string(candidate, "country").orEmpty(),
            city = string(candidate, "city").orEmpty(),
            priority = int(candidate, "priority") ?: fallbackPriority,
        )

        // The normalized protocol string is kept on AmneziaWG candidates so the variants stay
        // distinguishable. Any other value throws IllegalStateException.
        return when (protocol) {
            "shadowsocks" -> parseShadowsocks(candidate, common)
            "amneziawg", "awg", "amneziawg_v2", "amneziawg_legacy" -> parseAmneziaWg(candidate, protocol, common)
            else -> error("Неподдерживаемый протокол: $protocol")
        }
    }

    private fun parseShadowsocks(
        candidate: JsonObject,
        common: CommonFields,
    ): ZoootVpnCandidate.Shadowsocks {
        val host = requiredString(candidate, "host")

        // connect_ip and sni fall back to host when missing or blank. Missing port means 443 and
        // missing udp means true.
        return ZoootVpnCandidate.Shadowsocks(
            serverId = common.serverId,
            country = common.country,
            city = common.city,
            priority = common.priority,
            host = host,
            connectIp = string(candidate, "connect_ip")?.takeIf { it.isNotBlank() } ?: host,
            sni = string(candidate, "sni")?.takeIf { it.isNotBlank() } ?: host,
            port = int(candidate, "port") ?: 443,
            method = string(candidate, "method")?.takeIf { it.isNotBlank() } ?: "chacha20-ietf-poly1305",
            password = requiredString(candidate, "password"),
            udp = boolean(candidate, "udp") ?: true,
        )
    }

    private fun parseAmneziaWg(
        candidate: JsonObject,
        protocol: String,
        common: CommonFields,
    ): ZoootVpnCandidate.AmneziaWg {
        // AWG fields may be nested under "awg" or sit flat on the candidate. A non-object "awg"
        // also means the candidate itself is read.
        val awg = candidate["awg"] as? JsonObject ?: candidate

        // Lookup order is top-level connect_ip, then top-level host, then the nested host.
        val host = string(candidate, "connect_ip")
            ?: string(candidate, "host")
            ?: string(awg, "host")

        val port = int(candidate, "port")
            ?: int(awg, "port")

        val endpoint = string(awg, "endpoint")?.takeIf { it.isNotBlank() }
            ?: run {
                require(!host.isNullOrBlank()) {
                    "AWG-конфигурация не содержит endpoint или host"
                }
                require(port != null && port in 1..65535) {
                    "AWG-конфигурация не содержит корректный port"
                }

                formatEndpoint(host, port)
            }

        // With no tunnel_name, serverId 7 gives "zooot-awg-7". Addresses are required, DNS is
        // optional, and allowed IPs default to both full routes. peer_public_key is preferred over
        // the required public_key. jc through i5 are copied unchanged and are null when absent.
        val config = AwgConnectionConfig(
            tunnelName = string(awg, "tunnel_name")?.takeIf { it.isNotBlank() }
                ?: "zooot-awg-${common.serverId}",

            privateKey = requiredString(awg, "private_key"),
            addresses = stringList(
                awg,
                pluralName = "addresses",
                singularName = "address",
            ),
            dnsServers = stringList(
                awg,
                pluralName = "dns",
                singularName = "dns_server",
                required = false,
            ),
            mtu = int(awg, "mtu"),

            peerPublicKey = string(awg, "peer_public_key")
                ?: requiredString(awg, "public_key"),

            presharedKey = string(awg, "preshared_key")?.takeIf { it.isNotBlank() },
            endpoint = endpoint,
            allowedIps = stringList(
                awg,
                pluralName = "allowed_ips",
                singularName = "allowed_ip",
                defaultValue = listOf("0.0.0.0/0", "::/0"),
            ),
            persistentKeepalive = int(awg, "persistent_keepalive") ?: 25,

            jc = int(awg, "jc"),
            jmin = int(awg, "jmin"),
            jmax = int(awg, "jmax"),

            s1 = int(awg, "s1"),
            s2 = int(awg, "s2"),
            s3 = int(awg, "s3"),
            s4 = int(awg, "s4"),

            h1 = string(awg, "h1"),
            h2 = string(awg, "h2"),
            h3 = string(awg, "h3"),
            h4 = string(awg, "h4"),

            i1 = string(awg, "i1"),
            i2 = string(awg, "i2"),
            i3 = string(awg, "i3"),
            i4 = string(awg, "i4"),
            i5 = string(awg, "i5"),
        )

        return ZoootVpnCandidate.AmneziaWg(
            protocol = protocol,
            serverId = common.serverId,
            country = common.country,
            city = common.city,
            priority = common.priority,
            config = config,
        )
    }

    /**
     * IPv6 hosts are bracketed, so "fd00::1" with 51820 gives "[fd00::1]:51820". An already
     * bracketed host is only suffixed.
     */
    private fun formatEndpoint(host: String, port: Int): String {
        return if (host.contains(':') && !host.startsWith("[")) {
            "[$host]:$port"
        } else {
            "$host:$port"
        }
    }

    private fun requiredObject(
        root: JsonObject,
        name: String,
    ): JsonObject {
        // A key that is present but not an object counts as missing.
        return root[name] as? JsonObject
            ?: error("Backend не вернул объект $name")
    }

    private fun requiredString(
        obj: JsonObject,
        name: String,
    ): String {
        // A blank value counts as missing.
        return string(obj, name)?.takeIf { it.isNotBlank() }
            ?: error("Отсутствует обязательное поле $name")
    }

    private fun string(
        obj: JsonObject,
        name: String,
    ): String? {
        val element = obj[name] ?: return null
        if (element is JsonNull) return null

        // content gives the raw text of any primitive, so 443 reads as "443". An object or array
        // here throws IllegalArgumentException.
        return element.jsonPrimitive.content
    }

    private fun int(
        obj: JsonObject,
        name: String,
    ): Int? {
        val element = obj[name]?.takeIf { it !is JsonNull } ?: return null
        // intOrNull parses the text, so "443" in quotes works, but "abc" or an out-of-range number
        // yields null and callers apply their default.
        return element.jsonPrimitive.intOrNull
    }

    private fun boolean(
        obj: JsonObject,
        name: String,
    ): Boolean? {
        val element = obj[name]?.takeIf { it !is JsonNull } ?: return null
        // Text that is not a boolean yields null, so the caller's default applies.
        return element.jsonPrimitive.booleanOrNull
    }

    private fun stringList(
        obj: JsonObject,
        pluralName: String,
        singularName: String,
        required: Boolean = true,
        defaultValue: List<String> = emptyList(),
    ): List<String> {
        val result = when (val element = obj[pluralName]) {
            is JsonArray -> element.mapNotNull { item ->
                item.jsonPrimitive.content
                    .trim()
                    .takeIf { it.isNotEmpty() }
            }

            null, JsonNull -> {
                string(obj, singularName)
                    ?.split(',')
                    ?.map { it.trim() }
                    ?.filter { it.isNotEmpty() }
                    .orEmpty()
            }

            else -> element.jsonPrimitive.content
                .split(',')
                .map { it.trim() }
                .filter { it.isNotEmpty() }
        }

        if (result.isNotEmpty()) {
            return result
        }

        // A default list is returned before the required check, so a field with a default never
        // fails.
        if (defaultValue.isNotEmpty()) {
            return defaultValue
        }

        require(!required) {
            "Отсутствует обязательное поле $pluralName"
        }

        return emptyList()
    }

    /**
     * Groups the values both candidate types share, read once before dispatch.
     */
    private data class CommonFields(
        val serverId: Int,
        val country: String,
        val city: String,
        val priority: Int,
    )
}
