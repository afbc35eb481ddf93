/*
 * Turns a stored JSON candidate list into a migration result. Blank input, malformed JSON or a
 * non-array top level all yield zero candidates, "[]" and fallback off. Otherwise the entries that
 * are objects are passed through the sanitizer, which keeps only shadowsocks entries, and the
 * survivors are re-serialized.
 */
package io.nekohasekai.sfa.zooot.runtime

import org.json.JSONArray
import org.json.JSONObject

internal object ZoootLegacyCandidateMigration {
    fun migrate(storedCandidates: String): ZoootLegacyCandidateMigrationResult {
        val candidates = parseCandidates(storedCandidates)
        val safeCandidates = JSONArray()
        // Each sanitized object is copied through a toString round-trip into a new JSONObject
        // before being added.
        candidates.forEach { candidate ->
            safeCandidates.put(JSONObject(candidate.toString()))
        }

        return ZoootLegacyCandidateMigrationResult(
            candidatesJson = safeCandidates.toString(),
            candidateCount = candidates.size,
            fallbackEnabled = candidates.size > 1,
        )
    }

    private fun parseCandidates(storedCandidates: String): List<JSONObject> {
        if (storedCandidates.isBlank()) return emptyList()
        val parsedCandidates = try {
            val array = JSONArray(storedCandidates)
            buildList<JSONObject> {
                for (index in 0 until array.length()) {
                    // optJSONObject returns null for non-object elements such as numbers or
                    // strings, and those are skipped.
                    array.optJSONObject(index)?.also { add(it) }
                }
            }
        } catch (e: Exception) {
            // Any parse exception yields an empty list instead of propagating, so migrate always
            // returns a result.
            return emptyList()
        }
        return ZoootLegacyCandidateSanitizer.sanitize(parsedCandidates)
    }
}
