/*
 * Pairs an id and label with the vector icon shown for it.
 */
package io.nekohasekai.sfa.compose.util

import androidx.compose.ui.graphics.vector.ImageVector

data class ProfileIcon(
    val id: String,
    val icon: ImageVector,
    val label: String,
)
