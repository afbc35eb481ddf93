/*
 * Supplies fixed icon and label lambdas for a profile menu: each Text reads a string resource and
 * each Icon takes a Material glyph and a theme color. Every val in this object is built once, when
 * the object first initializes, so callers that pass these lambdas as slot content reuse the same
 * instances on each recomposition.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.IosShare
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.nekohasekai.sfa.R

// Stateless composable lambdas shared by the profile picker sheet's menus.
object ComposableSingletonsProfilePickerSheet {

  /**
   * Of all the icons here, only this one has a content description for screen readers, and it is
   * sized to 20dp and tinted onSurfaceVariant rather than primary.
   */
  @JvmField
  val moreOptionsIcon: @Composable () -> Unit = {
    Icon(Icons.Default.MoreVert, stringResource(R.string.more_options), Modifier.size(20.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
  }

  @JvmField
  val editText: @Composable () -> Unit = {
    Text(stringResource(R.string.edit))
  }

  /**
   * A null description leaves the icon unlabeled for accessibility, so the nearby text has to
   * carry the meaning.
   */
  @JvmField
  val editIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Edit, null, tint = MaterialTheme.colorScheme.primary)
  }

  @JvmField
  val menuShareText: @Composable () -> Unit = {
    Text(stringResource(R.string.menu_share))
  }

  /**
   * This uses the same glyph as iosShareIcon and differs from it only by lacking the 24dp start
   * padding.
   */
  @JvmField
  val shareIcon: @Composable () -> Unit = {
    Icon(Icons.Default.IosShare, null, tint = MaterialTheme.colorScheme.primary)
  }

  @JvmField
  val saveAsFileText: @Composable () -> Unit = {
    Text(stringResource(R.string.save_as_file))
  }

  /**
   * The 24dp start padding, shared with iosShareIcon and qrCodeIcon, shifts these three icons
   * right of editIcon and shareIcon.
   */
  @JvmField
  val saveIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Save, null, modifier = Modifier.padding(start = 24.dp), tint = MaterialTheme.colorScheme.primary)
  }

  @JvmField
  val shareAsFileText: @Composable () -> Unit = {
    Text(stringResource(R.string.share_as_file))
  }

  @JvmField
  val iosShareIcon: @Composable () -> Unit = {
    Icon(Icons.Default.IosShare, null, modifier = Modifier.padding(start = 24.dp), tint = MaterialTheme.colorScheme.primary)
  }

  @JvmField
  val profileShareUrlText: @Composable () -> Unit = {
    Text(stringResource(R.string.profile_share_url))
  }

  @JvmField
  val qrCodeIcon: @Composable () -> Unit = {
    Icon(Icons.Default.QrCode2, null, modifier = Modifier.padding(start = 24.dp), tint = MaterialTheme.colorScheme.primary)
  }

  /**
   * The error color here matches deleteIcon, so the delete entry stands apart from the
   * primary-tinted entries.
   */
  @JvmField
  val menuDeleteText: @Composable () -> Unit = {
    Text(stringResource(R.string.menu_delete), color = MaterialTheme.colorScheme.error)
  }

  @JvmField
  val deleteIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Delete, null, tint = MaterialTheme.colorScheme.error)
  }
}
