/*
 * Holds a runtime candidate's index, protocol, server id, location, priority and selected flag.
 */
package io.nekohasekai.sfa.zooot.runtime

data class ZoootRuntimeCandidateMetadata(
    val index: Int,
    val protocol: String,
    val serverId: Int,
    val country: String,
    val city: String,
    val priority: Int,
    val selected: Boolean
)
