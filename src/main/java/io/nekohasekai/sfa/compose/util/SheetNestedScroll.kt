package io.nekohasekai.sfa.compose.util

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Velocity

/**
 * Tracks whether the current pointer gesture started while the content was at top. Upward
 * overscroll from user input is always consumed. Downward overscroll is consumed only when the
 * gesture did not start at top, so the enclosing sheet can be dragged down from its content
 * only if the gesture started at top.
 *
 * Apply the returned modifier to the sheet content.
 */
@Composable
fun rememberSheetDismissFromContentOnlyIfGestureStartedAtTopModifier(
    isAtTop: () -> Boolean,
): Modifier {
    // Lets the remembered handler call the latest isAtTop without restarting pointerInput.
    val isAtTopState = rememberUpdatedState(isAtTop)
    var gestureStartedAtTop by remember { mutableStateOf(true) }
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                // Scroll from other sources passes through untouched.
                if (source != NestedScrollSource.UserInput) return Offset.Zero
                val startedAtTop = gestureStartedAtTop
                // Returning the remaining delta consumes it, so the enclosing sheet receives
                // nothing. Negative y is always consumed; positive y passes through only when the
                // gesture started at top.
                return if (available.y < 0f) {
                    available
                } else if (available.y > 0f && !startedAtTop) {
                    available
                } else {
                    Offset.Zero
                }
            }

            override suspend fun onPostFling(
                consumed: Velocity,
                available: Velocity,
            ): Velocity {
                // Applies the same rule to fling velocity, without filtering by source.
                val startedAtTop = gestureStartedAtTop
                return if (available.y < 0f) {
                    available
                } else if (available.y > 0f && !startedAtTop) {
                    available
                } else {
                    Velocity.Zero
                }
            }
        }
    }
    val pointerInputHandler: PointerInputEventHandler = remember(isAtTopState) {
        PointerInputEventHandler {
            awaitEachGesture {
                // Passing false sees the down even when a child scrollable has already consumed
                // it, so the start-at-top snapshot is still taken for every gesture.
                awaitFirstDown(requireUnconsumed = false)
                gestureStartedAtTop = isAtTopState.value.invoke()
                var event = awaitPointerEvent()
                // Waits until every pointer is lifted, so a second finger going down mid-gesture
                // does not retake the snapshot.
                while (event.changes.any { it.pressed }) {
                    event = awaitPointerEvent()
                }
            }
        }
    }
    return Modifier
        .pointerInput(Unit, pointerInputHandler)
        .nestedScroll(nestedScrollConnection)
}
