/*
 * Breaks ties left by a previous comparator using each object's integer priority, with the lower
 * value first.
 */
package io.nekohasekai.sfa.compose

import org.json.JSONObject
import java.util.Comparator

/** After protocol comparator: lower "priority" from JSON wins when still equal. */
internal class PriorityComparator(
    private val previous: Comparator<JSONObject>,
) : Comparator<JSONObject> {

    override fun compare(a: JSONObject, b: JSONObject): Int {
        val protocolCompare = previous.compare(a, b)

        if (protocolCompare != 0) {
            return protocolCompare
        }

        // A missing or unparsable priority counts as Int.MAX_VALUE, so such objects sort after any
        // with a value. For example, priority 3 comes before no priority.
        val aPriority = a.optInt("priority", Int.MAX_VALUE)
        val bPriority = b.optInt("priority", Int.MAX_VALUE)

        return aPriority.compareTo(bPriority)
    }
}
