/*
 * Keeps an ordered list of VPN candidates plus a cursor marking the selected one, guarded by a
 * read-write lock so reads can overlap while replace, select, selectNext and clear change state
 * exclusively. replace must supply a non-empty list before current, select or selectNext can
 * return a candidate. After clear, current returns null because index 0 lies outside the empty
 * list. The cursor only moves forward through selectNext and never wraps.
 */
package io.nekohasekai.sfa.zooot.awg

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class ZoootVpnCandidateSessionStore {
    private val lock = ReentrantReadWriteLock()
    private var candidates: List<ZoootVpnCandidate> = emptyList()
    private var currentIndex: Int = 0

    fun replace(newCandidates: List<ZoootVpnCandidate>, selectedIndex: Int = 0) {
        // Both checks run before the lock is taken, so a rejected call leaves the previous list
        // and cursor unchanged.
        require(newCandidates.isNotEmpty()) { "Список VPN-кандидатов не может быть пустым" }
        require(selectedIndex in newCandidates.indices) { "Индекс VPN-кандидата находится вне диапазона" }

        lock.write {
            // toList copies the list, so later changes to the caller's list do not reach the
            // store.
            candidates = newCandidates.toList()
            currentIndex = selectedIndex
        }
    }

    fun current(): ZoootVpnCandidate? = lock.read {
        candidates.getOrNull(currentIndex)
    }

    fun select(index: Int): ZoootVpnCandidate = lock.write {
        // The index is checked inside the write lock, so it is validated against the same list it
        // is applied to.
        require(index in candidates.indices) { "Индекс VPN-кандидата находится вне диапазона" }
        currentIndex = index
        candidates[index]
    }

    fun selectNext(): ZoootVpnCandidate? = lock.write {
        val nextIndex = currentIndex + 1
        // With three candidates and the cursor at 2, nextIndex 3 is out of range, so the result is
        // null and the cursor stays at 2.
        if (nextIndex !in candidates.indices) return@write null

        currentIndex = nextIndex
        candidates[currentIndex]
    }

    fun metadata(): List<ZoootVpnCandidateMetadata> = lock.read {
        candidates.mapIndexed { index, candidate ->
            candidate.toMetadata(index = index, selected = index == currentIndex)
        }
    }

    fun size(): Int = lock.read { candidates.size }

    fun clear() {
        lock.write {
            candidates = emptyList()
            currentIndex = 0
        }
    }
}

private fun ZoootVpnCandidate.toMetadata(index: Int, selected: Boolean): ZoootVpnCandidateMetadata =
    ZoootVpnCandidateMetadata(
        index = index,
        protocol = protocol,
        serverId = serverId,
        country = country,
        city = city,
        priority = priority,
        selected = selected,
    )
