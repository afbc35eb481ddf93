/*
 * Lifecycle phases an engine reports, from stopped through starting and running to stopping, plus
 * an error phase.
 */
package io.nekohasekai.sfa.zooot.awg

enum class AwgEngineState {
    STOPPED,
    STARTING,
    RUNNING,
    STOPPING,
    ERROR,
}
