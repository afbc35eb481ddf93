package io.nekohasekai.sfa.zooot.runtime

/**
 * candidateIndex defaults to 0, the first migrated candidate.
 */
internal data class ZoootLegacyCandidateMigrationResult(
    val candidatesJson: String,
    val candidateCount: Int,
    val candidateIndex: Int = 0,
    val fallbackEnabled: Boolean,
)
