/*
 * Holds the single known update, or null, in Compose state, so composables reading update redraw
 * when setUpdate replaces it.
 */
package io.nekohasekai.sfa.update

import androidx.compose.runtime.mutableStateOf

data class UpdateInfo(
    val versionCode: Int,
    val versionName: String,
    val downloadUrl: String,
)

object UpdateState {
    val update = mutableStateOf<UpdateInfo?>(null)

    fun setUpdate(info: UpdateInfo?) {
        update.value = info
    }
}
