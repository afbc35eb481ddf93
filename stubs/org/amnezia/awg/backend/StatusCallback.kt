// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): only the members this app calls.
package org.amnezia.awg.backend

fun interface StatusCallback {
    fun onStatusChanged(running: Boolean)
}
