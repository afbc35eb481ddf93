/*
 * Holds a fixed set of composable lambdas that draw the icons and text labels for the log screen's
 * toolbar, search field, filter and save menus, and scroll control. Each value is created once,
 * when the object is first accessed, so every caller receives the same lambda instance rather than
 * a fresh one on each composition. None of the lambdas takes parameters or holds state. What they
 * show comes from string resources and the current MaterialTheme, read at the moment each one is
 * composed.
 */
package io.nekohasekai.sfa.compose.screen.log

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.nekohasekai.sfa.R

/**
 * Every member is internal, so only code in this module can pass these lambdas into slots such as
 * navigation icons, menu items or placeholders.
 */
object ComposableSingletonsLogScreenKt {
  internal val backIconLambda: @Composable () -> Unit = {
    Icon(
      Icons.AutoMirrored.Filled.ArrowBack,
      stringResource(R.string.content_description_back),
    )
  }

  /**
   * The explicit onSurface tint takes the overflow icon's color from the theme instead of from
   * whatever content color its container provides.
   */
  internal val moreOptionsIconLambda: @Composable () -> Unit = {
    Icon(
      Icons.Filled.MoreVert,
      stringResource(R.string.more_options),
      tint = MaterialTheme.colorScheme.onSurface,
    )
  }

  internal val closeIconLambda: @Composable () -> Unit = {
    Icon(
      Icons.Filled.Close,
      stringResource(R.string.content_description_exit_selection_mode),
    )
  }

  internal val copyIconLambda: @Composable () -> Unit = {
    Icon(
      Icons.Filled.ContentCopy,
      stringResource(R.string.content_description_copy_selected),
    )
  }

  /**
   * The RowScope receiver lets this lambda be passed directly as the content of a slot that lays
   * out its children in a Row, such as a button.
   */
  internal val clearFilterTextLambda: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.clear_filter),
      style = MaterialTheme.typography.bodySmall,
    )
  }

  internal val searchPlaceholderLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.search_logs_placeholder))
  }

  internal val searchIconLambda: @Composable () -> Unit = {
    Icon(Icons.Filled.Search, stringResource(R.string.search))
  }

  /**
   * Uses the same Delete glyph as deleteIconLambda, but it has a spoken description and keeps the
   * default tint.
   */
  internal val clearSearchIconLambda: @Composable () -> Unit = {
    Icon(
      Icons.Filled.Delete,
      stringResource(R.string.content_description_clear_search),
    )
  }

  internal val logLevelTextLambda: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.log_level),
      style = MaterialTheme.typography.bodyLarge,
    )
  }

  /**
   * A null content description leaves the icon without its own accessibility label, so it is
   * treated as decorative. The same holds for the other icons below that pass null.
   */
  internal val filterIconLambda: @Composable () -> Unit = {
    Icon(Icons.Filled.FilterList, null, tint = MaterialTheme.colorScheme.primary)
  }

  internal val saveTextLambda: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.save),
      style = MaterialTheme.typography.bodyLarge,
    )
  }

  internal val saveIconLambda: @Composable () -> Unit = {
    Icon(Icons.Filled.Save, null, tint = MaterialTheme.colorScheme.primary)
  }

  internal val saveToClipboardTextLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.save_to_clipboard))
  }

  /**
   * This 24 dp start padding is identical in the copy, save and share icons, so all three are
   * inset by the same amount.
   */
  internal val paddedCopyIconLambda: @Composable () -> Unit = {
    Icon(
      Icons.Filled.ContentCopy,
      null,
      modifier = Modifier.padding(start = 24.dp),
      tint = MaterialTheme.colorScheme.primary,
    )
  }

  internal val saveToFileTextLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.save_to_file))
  }

  internal val paddedSaveIconLambda: @Composable () -> Unit = {
    Icon(
      Icons.Filled.Save,
      null,
      modifier = Modifier.padding(start = 24.dp),
      tint = MaterialTheme.colorScheme.primary,
    )
  }

  internal val shareTextLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.menu_share))
  }

  internal val paddedShareIconLambda: @Composable () -> Unit = {
    Icon(
      Icons.Filled.Share,
      null,
      modifier = Modifier.padding(start = 24.dp),
      tint = MaterialTheme.colorScheme.primary,
    )
  }

  /**
   * The error color marks clearing logs as destructive, matching the error tint of
   * deleteIconLambda.
   */
  internal val clearLogsTextLambda: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.clear_logs),
      style = MaterialTheme.typography.bodyLarge,
      color = MaterialTheme.colorScheme.error,
    )
  }

  internal val deleteIconLambda: @Composable () -> Unit = {
    Icon(Icons.Filled.Delete, null, tint = MaterialTheme.colorScheme.error)
  }

  internal val scrollToBottomIconLambda: @Composable () -> Unit = {
    Icon(
      Icons.Filled.KeyboardArrowDown,
      stringResource(R.string.content_description_scroll_to_bottom),
    )
  }
}
