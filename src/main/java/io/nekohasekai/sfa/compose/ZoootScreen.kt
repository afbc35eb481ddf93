package io.nekohasekai.sfa.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ZoootScreen(activity: MainActivity) {
    Text(activity.statusText.value)
}
