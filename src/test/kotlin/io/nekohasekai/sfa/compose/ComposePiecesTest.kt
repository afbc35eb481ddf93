/*
 * Tests Compose pieces inside a live MainActivity whose own content each test swaps out through
 * show. One test calls every listed singleton lambda and checks that each expected string appears
 * as a text or content description. One drives swipes through the sheet modifier and records which
 * scroll deltas reach a parent nested-scroll connection. One checks that leaving composition
 * clears ConnectionsViewModel.visible. The rule order makes the backend address point at a closed
 * local port before the activity launches.
 */
package io.nekohasekai.sfa.compose

import androidx.activity.compose.setContent
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.TouchInjectionScope
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import io.nekohasekai.sfa.R
import io.nekohasekai.sfa.compose.screen.connections.ConnectionsViewModel
import io.nekohasekai.sfa.compose.screen.dashboard.ComposableSingletonsProfilePickerSheet
import io.nekohasekai.sfa.compose.screen.log.ComposableSingletonsLogScreenKt
import io.nekohasekai.sfa.compose.screen.profile.*
import io.nekohasekai.sfa.compose.util.rememberSheetDismissFromContentOnlyIfGestureStartedAtTopModifier
import io.nekohasekai.sfa.database.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposePiecesTest {
    // Set before MainActivity starts, so its requests fail at once instead of waiting on DNS.
    @get:Rule(order = 0)
    val backend = object : ExternalResource() {
        // order = 0 puts this rule outside composeRule, so the address is written before
        // MainActivity is created.
        override fun before() {
            Settings.backendAddress = "http://127.0.0.1:1"
        }
    }

    /**
     * Launches a fresh MainActivity for each test.
     */
    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    // Replaces MainActivity's own content.
    private fun show(content: @Composable () -> Unit) {
        composeRule.activity.setContent(content = content)
        // Waits until the new content has composed and laid out, so assertions see the finished
        // tree.
        composeRule.waitForIdle()
    }

    /**
     * Composes each lambda once, so its texts and content descriptions enter the semantics tree,
     * then compares them with the expected strings.
     */
    @Test
    fun singletonLambdasShowTheirStrings() {
        show {
            Column {
                // with brings the holder's members into scope. The list collects them, and forEach
                // calls each inside the Column.
                with(ComposableSingletonsProfilePickerSheet) {
                    listOf(moreOptionsIcon, editText, editIcon, menuShareText, shareIcon, saveAsFileText, saveIcon,
                        shareAsFileText, iosShareIcon, profileShareUrlText, qrCodeIcon, menuDeleteText, deleteIcon)
                }.forEach { it() }
                with(ComposableSingletonsLogScreenKt) {
                    // clearFilterTextLambda is kept out of the list and called in its own Row.
                    Row { clearFilterTextLambda() }
                    listOf(backIconLambda, moreOptionsIconLambda, closeIconLambda, copyIconLambda, searchPlaceholderLambda,
                        searchIconLambda, clearSearchIconLambda, logLevelTextLambda, filterIconLambda, saveTextLambda,
                        saveIconLambda, saveToClipboardTextLambda, paddedCopyIconLambda, saveToFileTextLambda,
                        paddedSaveIconLambda, shareTextLambda, paddedShareIconLambda, clearLogsTextLambda,
                        deleteIconLambda, scrollToBottomIconLambda)
                }.forEach { it() }
                // These unqualified names come from the wildcard import of the profile screen
                // package.
                listOf(backIcon, searchLabel, searchPlaceholder, searchIcon, clearIcon, previousIcon, nextIcon,
                    dismissIcon, unsavedChangesTitle, unsavedChangesText).forEach { it() }
                // Each button content is called inside its own Row.
                listOf(formatButtonContent, quoteButtonContent, colonButtonContent, commaButtonContent,
                    openBraceButtonContent, closeBraceButtonContent, openBracketButtonContent,
                    closeBracketButtonContent, discardButtonContent, cancelButtonContent).forEach { Row { it() } }
            }
        }
        // Searches the unmerged tree, so strings inside merged parents such as buttons still
        // count. Each node adds its Text values and content descriptions to one set.
        val shown = composeRule.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap {
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } +
                    it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            }.toSet()
        // The expected strings are resolved through the activity, so they follow its locale. Seven
        // literal punctuation labels are added to the list.
        val expected = listOf(
            R.string.more_options, R.string.edit, R.string.menu_share, R.string.save_as_file, R.string.share_as_file,
            R.string.profile_share_url, R.string.menu_delete, R.string.content_description_back,
            R.string.content_description_exit_selection_mode, R.string.content_description_copy_selected,
            R.string.clear_filter, R.string.search_logs_placeholder, R.string.search,
            R.string.content_description_clear_search, R.string.log_level, R.string.save, R.string.save_to_clipboard,
            R.string.save_to_file, R.string.clear_logs, R.string.content_description_scroll_to_bottom,
            R.string.search_placeholder, R.string.clear, R.string.previous, R.string.next, R.string.dismiss,
            R.string.menu_format, R.string.unsaved_changes, R.string.unsaved_changes_message, R.string.discard,
            R.string.cancel,
        ).map { composeRule.activity.getString(it) } + listOf("\"", ":", ",", "{", "}", "[", "]")
        // Subtracting the set leaves only the missing strings, so a failure prints exactly those.
        // Extra shown strings do not fail the test.
        assertEquals(emptyList<String>(), expected - shown)
    }

    @Test
    fun sheetConsumesUpAndDownUnlessGestureStartedAtTop() {
        // The modifier reads atTop through a lambda, so reassigning this plain var later changes
        // its answer without recomposition.
        var atTop = true
        val reached = mutableListOf<Float>()
        // The child's scrollable consumes 0f, so any vertical user delta the sheet modifier lets
        // through arrives here as available. An empty record therefore means the modifier took the
        // whole gesture.
        val parent = object : NestedScrollConnection {
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (source == NestedScrollSource.UserInput && available.y != 0f) reached += available.y
                return Offset.Zero
            }
        }
        show {
            Box(Modifier.size(300.dp).nestedScroll(parent)) {
                Box(
                    rememberSheetDismissFromContentOnlyIfGestureStartedAtTopModifier { atTop }.fillMaxSize()
                        .testTag("content").scrollable(rememberScrollableState { 0f }, Orientation.Vertical),
                )
            }
        }
        // Clears the record, runs one gesture on the content, waits for idle and returns a copy of
        // the deltas that reached the parent.
        fun after(gesture: TouchInjectionScope.() -> Unit): List<Float> {
            reached.clear()
            composeRule.onNodeWithTag("content").performTouchInput(gesture)
            composeRule.waitForIdle()
            return reached.toList()
        }

        // At the top, a downward swipe passes positive deltas to the parent, while an upward swipe
        // passes none.
        assertTrue(after { swipeDown() }.any { it > 0f })
        assertEquals(emptyList<Float>(), after { swipeUp() })
        // Away from the top, neither direction reaches the parent.
        atTop = false
        assertEquals(emptyList<Float>(), after { swipeDown() })
        assertEquals(emptyList<Float>(), after { swipeUp() })
        // Reaching the top mid-gesture does not free that gesture.
        composeRule.onNodeWithTag("content").performTouchInput { down(center) }
        atTop = true
        // Ten moves of 30 px each, 300 px downward, all run with atTop true. Still nothing reaches
        // the parent, because the finger went down while atTop was false.
        assertEquals(emptyList<Float>(), after { repeat(10) { moveBy(Offset(0f, 30f)) }; up() })
    }

    /**
     * DisposableEffect runs its block on entering composition and the returned result's dispose on
     * leaving it.
     */
    @Test
    fun disposeResultHidesConnections() {
        val connections = ConnectionsViewModel()
        var shown by mutableStateOf(true)
        show {
            // The block sets visible to true and returns a ConnectionsDisposeResult as the
            // effect's dispose result.
            if (shown) DisposableEffect(Unit) {
                connections.visible = true
                ConnectionsDisposeResult(connections)
            }
        }
        assertTrue(connections.visible)
        // shown is Compose state, so clearing it recomposes without the effect. That disposes the
        // effect, after which visible must be false.
        shown = false
        composeRule.waitForIdle()
        assertFalse(connections.visible)
    }
}
