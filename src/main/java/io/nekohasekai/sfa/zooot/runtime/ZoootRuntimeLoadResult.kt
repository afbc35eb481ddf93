/*
 * Outcomes of a runtime load: disabled, unsupported, failed with a message and optional cause, or
 * loaded with candidate metadata.
 */
package io.nekohasekai.sfa.zooot.runtime

sealed class ZoootRuntimeLoadResult {
    data object Disabled : ZoootRuntimeLoadResult()

    data object Unsupported : ZoootRuntimeLoadResult()

    data class Failure(
        val message: String,
        val cause: Throwable? = null,
    ) : ZoootRuntimeLoadResult()

    data class Loaded(
        val candidates: List<ZoootRuntimeCandidateMetadata>,
    ) : ZoootRuntimeLoadResult()
}
