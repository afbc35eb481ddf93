/*
 * Describes one candidate by index, location and priority, plus whether it is selected.
 */
package io.nekohasekai.sfa.zooot.awg

data class ZoootVpnCandidateMetadata(
    val index: Int,
    val protocol: String,
    val serverId: Int,
    val country: String,
    val city: String,
    val priority: Int,
    val selected: Boolean,
)
