// Stand-in for the AmneziaWG tunnel library's config parser (org.amnezia.awg): reads the
// wg-quick text, one [Interface] and its [Peer] sections, and refuses what it can't read.
package org.amnezia.awg.config

import java.io.InputStream

class Config private constructor(
    val interfaceValues: Map<String, String>,
    val peers: List<Map<String, String>>,
) {
    companion object {
        private val interfaceKeys = setOf(
            "PrivateKey", "Address", "DNS", "MTU", "ListenPort",
            "Jc", "Jmin", "Jmax", "S1", "S2", "S3", "S4", "H1", "H2", "H3", "H4", "I1", "I2", "I3", "I4", "I5",
        )
        private val peerKeys = setOf("PublicKey", "PresharedKey", "AllowedIPs", "Endpoint", "PersistentKeepalive")
        private val integerKeys = setOf("MTU", "ListenPort", "Jc", "Jmin", "Jmax", "S1", "S2", "S3", "S4", "PersistentKeepalive")

        /**
         * Errors come out here as IllegalArgumentException, while the library's parse throws
         * BadConfigException. A repeated key keeps only its last value here, while the library
         * adds repeated Address and AllowedIPs lines together.
         */
        fun parse(stream: InputStream): Config {
            var interfaceValues: MutableMap<String, String>? = null
            val peers = mutableListOf<MutableMap<String, String>>()
            var section: MutableMap<String, String>? = null
            var keys = emptySet<String>()
            stream.bufferedReader().readLines().forEachIndexed { index, raw ->
                val line = raw.substringBefore('#').trim()
                if (line.isEmpty()) return@forEachIndexed
                when (line.lowercase()) {
                    "[interface]" -> {
                        require(interfaceValues == null) { "Line ${index + 1}: second [Interface]" }
                        section = linkedMapOf<String, String>().also { interfaceValues = it }
                        keys = interfaceKeys
                    }
                    "[peer]" -> {
                        section = linkedMapOf<String, String>().also { peers.add(it) }
                        keys = peerKeys
                    }
                    else -> {
                        val values = requireNotNull(section) { "Line ${index + 1}: key outside a section" }
                        val key = line.substringBefore('=', "").trim()
                        val value = line.substringAfter('=', "").trim()
                        // Keys must match case exactly here; the library ignores case.
                        require(key in keys) { "Line ${index + 1}: unknown key '$key'" }
                        require(value.isNotEmpty()) { "Line ${index + 1}: '$key' has no value" }
                        require(key !in integerKeys || value.toIntOrNull() != null) {
                            "Line ${index + 1}: '$key' is not a number"
                        }
                        values[key] = value
                    }
                }
            }
            val found = requireNotNull(interfaceValues) { "No [Interface] section" }
            require("PrivateKey" in found) { "[Interface] has no PrivateKey" }
            peers.forEach { require("PublicKey" in it) { "[Peer] has no PublicKey" } }
            return Config(found, peers)
        }
    }
}
