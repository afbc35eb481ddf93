/*
 * Publishes update info to UpdateState, preferring the activity's own fetched info and falling
 * back to the vendor check.
 */
package io.nekohasekai.sfa.compose

import io.nekohasekai.sfa.update.UpdateState
import io.nekohasekai.sfa.vendor.Vendor

internal suspend fun checkUpdateOnCreate(activity: MainActivity) {
    try {
        val zoootUpdate = activity.fetchZoootPublicUpdateInfoAsync()
        val updateInfo = zoootUpdate ?: Vendor.checkUpdateAsync()
        UpdateState.setUpdate(updateInfo)
    } catch (e: Exception) {
        UpdateState.setUpdate(null)
    }
}
