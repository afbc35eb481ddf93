/*
 * Cumulative byte counters and last handshake time, all defaulting to zero when nothing has been
 * read.
 */
package io.nekohasekai.sfa.zooot.awg

data class AwgTrafficSnapshot(
    val receivedBytes: Long = 0,
    val transmittedBytes: Long = 0,
    val lastHandshakeEpochSeconds: Long = 0,
)
