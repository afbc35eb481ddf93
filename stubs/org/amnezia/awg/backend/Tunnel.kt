// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg), which no registry serves here:
// only the members this app calls.
package org.amnezia.awg.backend

interface Tunnel {
    fun getName(): String

    fun onStateChange(newState: State)

    enum class State {
        DOWN,
        TOGGLE,
        UP,
    }
}
