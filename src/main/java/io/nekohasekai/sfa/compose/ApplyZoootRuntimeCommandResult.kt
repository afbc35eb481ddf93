/*
 * Turns a connected flag into the activity's service status: Started when true, Stopped otherwise.
 */
package io.nekohasekai.sfa.compose

import io.nekohasekai.sfa.constant.Status

internal fun applyZoootRuntimeCommandResult(activity: MainActivity, connected: Boolean) {
    activity.onServiceStatusChanged(
        if (connected) Status.Started else Status.Stopped,
    )
}
