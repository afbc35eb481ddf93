package io.nekohasekai.sfa.zooot.awg

/**
 * One AmneziaWG tunnel as the backend describes it. Null integers and blank texts are left out of
 * the wg-quick text that AwgConfigMapper writes.
 */
data class AwgConnectionConfig(
    val tunnelName: String,
    val privateKey: String,
    val addresses: List<String>,
    val dnsServers: List<String>,
    val mtu: Int?,
    val peerPublicKey: String,
    val presharedKey: String?,
    val endpoint: String,
    val allowedIps: List<String>,
    val persistentKeepalive: Int?,
    val jc: Int?,
    val jmin: Int?,
    val jmax: Int?,
    val s1: Int?,
    val s2: Int?,
    val s3: Int?,
    val s4: Int?,
    val h1: String?,
    val h2: String?,
    val h3: String?,
    val h4: String?,
    val i1: String?,
    val i2: String?,
    val i3: String?,
    val i4: String?,
    val i5: String?,
)
