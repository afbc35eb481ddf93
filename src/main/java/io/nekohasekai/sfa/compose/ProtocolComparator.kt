/*
 * Splits objects into two groups, with those matching the last successful protocol first; order
 * inside each group is left to later comparators.
 */
package io.nekohasekai.sfa.compose

import org.json.JSONObject
import java.util.Comparator

/** Puts candidates whose protocol matches the last successful one first. */
internal class ProtocolComparator(
    private val lastSuccessful: String,
) : Comparator<JSONObject> {

    override fun compare(a: JSONObject, b: JSONObject): Int {
        val aProtocol = a.optString("protocol").lowercase()
        val bProtocol = b.optString("protocol").lowercase()

        // The object's protocol is lowercased before the exact comparison. A blank lastSuccessful
        // gives every object weight 1, so all objects compare equal.
        val aWeight = if (lastSuccessful.isNotBlank() && aProtocol == lastSuccessful) 0 else 1
        val bWeight = if (lastSuccessful.isNotBlank() && bProtocol == lastSuccessful) 0 else 1

        return aWeight.compareTo(bWeight)
    }
}
