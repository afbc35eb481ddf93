/*
 * Checks both icon catalogues: ids are unique, every id and label is non-blank, and every icon is
 * present with at least one node in its root group.
 */
package io.nekohasekai.sfa.compose.util.icons

import androidx.compose.ui.graphics.vector.ImageVector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class IconCataloguesTest {
    @Test
    fun idsAreUniqueAndEveryIconIsSet() {
        for (icons in listOf(ActionIcons.icons, CommunicationIcons.icons)) {
            // The id set is as large as the list only when no id repeats.
            assertEquals(icons.size, icons.map { it.id }.toSet().size)
            for (entry in icons) {
                val icon: ImageVector? = entry.icon
                assertTrue(entry.id, entry.id.isNotBlank() && entry.label.isNotBlank())
                assertTrue(entry.id, icon != null && icon.root.size > 0)
            }
        }
        // An id that both catalogues offer names the same icon in each.
        val actions = ActionIcons.icons.associateBy { it.id }
        CommunicationIcons.icons.filter { it.id in actions }
            .forEach { assertEquals(it.id, actions.getValue(it.id).icon.name, it.icon.name) }
    }
}
