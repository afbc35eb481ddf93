/*
 * Holds fixed pieces of Compose UI as top-level lambdas: icons for back, search, clear, previous,
 * next and dismiss, hint and prompt texts, and button bodies for a format action and single JSON
 * punctuation characters. Each val is built once, when the file's class loads, so a caller passing
 * one as a slot parameter hands over the same lambda instance on every recomposition. Lambdas
 * typed RowScope.() -> Unit can only run inside a row scope, such as a button's content slot. None
 * hold state, and strings and colors are read from resources and the current MaterialTheme each
 * time they are drawn.
 */
package io.nekohasekai.sfa.compose.screen.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import io.nekohasekai.sfa.R

/**
 * The auto-mirrored arrow flips horizontally in right-to-left layouts, so it still points toward
 * the leading edge.
 */
val backIcon: @Composable () -> Unit = {
Icon(
    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = stringResource(R.string.content_description_back),
)
}

val searchLabel: @Composable () -> Unit = {
Text(stringResource(R.string.search))
}

val searchPlaceholder: @Composable () -> Unit = {
Text(stringResource(R.string.search_placeholder))
}

/**
 * A null content description marks the magnifier as decorative, so accessibility services skip it
 * instead of repeating the search text.
 */
val searchIcon: @Composable () -> Unit = {
Icon(
    imageVector = Icons.Default.Search,
    contentDescription = null,
    tint = MaterialTheme.colorScheme.onSurfaceVariant,
)
}

/**
 * Sized to 18 dp, below the 24 dp default of a Material icon.
 */
val clearIcon: @Composable () -> Unit = {
Icon(
    imageVector = Icons.Default.Close,
    contentDescription = stringResource(R.string.clear),
    modifier = Modifier.size(18.dp),
)
}

/**
 * This arrow and the next one are tinted with the theme's primary color.
 */
val previousIcon: @Composable () -> Unit = {
Icon(
    imageVector = Icons.Default.ArrowUpward,
    contentDescription = stringResource(R.string.previous),
    tint = MaterialTheme.colorScheme.primary
)
}

val nextIcon: @Composable () -> Unit = {
Icon(
    imageVector = Icons.Default.ArrowDownward,
    contentDescription = stringResource(R.string.next),
    tint = MaterialTheme.colorScheme.primary
)
}

/**
 * Tinted onErrorContainer, the Material color role for content drawn over an errorContainer
 * surface, and shrunk to 20 dp.
 */
val dismissIcon: @Composable () -> Unit = {
Icon(
    imageVector = Icons.Default.Close,
    contentDescription = stringResource(R.string.dismiss),
    modifier = Modifier.size(20.dp),
    tint = MaterialTheme.colorScheme.onErrorContainer
)
}

/**
 * The icon has no content description because the text beside it names the action, and a 4 dp
 * spacer separates the two.
 */
val formatButtonContent: @Composable RowScope.() -> Unit = {
// Format button
    Icon(
        imageVector = Icons.Default.Code,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = MaterialTheme.colorScheme.primary
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text(
        text = stringResource(R.string.menu_format),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge
    )
}

/**
 * This and the six lambdas after it differ only in the character shown, so a change to the shared
 * style must be repeated in each. The characters are literals, not string resources, so they read
 * the same in every locale.
 */
val quoteButtonContent: @Composable RowScope.() -> Unit = {
Text(
    "\"",
    color = MaterialTheme.colorScheme.primary,
    fontWeight = FontWeight.Bold,
    style = MaterialTheme.typography.titleMedium,
)
}

val colonButtonContent: @Composable RowScope.() -> Unit = {
Text(
    ":",
    color = MaterialTheme.colorScheme.primary,
    fontWeight = FontWeight.Bold,
    style = MaterialTheme.typography.titleMedium,
)
}

val commaButtonContent: @Composable RowScope.() -> Unit = {
Text(
    ",",
    color = MaterialTheme.colorScheme.primary,
    fontWeight = FontWeight.Bold,
    style = MaterialTheme.typography.titleMedium,
)
}

val openBraceButtonContent: @Composable RowScope.() -> Unit = {
Text(
    "{",
    color = MaterialTheme.colorScheme.primary,
    fontWeight = FontWeight.Bold,
    style = MaterialTheme.typography.titleMedium,
)
}

val closeBraceButtonContent: @Composable RowScope.() -> Unit = {
Text(
    "}",
    color = MaterialTheme.colorScheme.primary,
    fontWeight = FontWeight.Bold,
    style = MaterialTheme.typography.titleMedium,
)
}

val openBracketButtonContent: @Composable RowScope.() -> Unit = {
Text(
    "[",
    color = MaterialTheme.colorScheme.primary,
    fontWeight = FontWeight.Bold,
    style = MaterialTheme.typography.titleMedium,
)
}

val closeBracketButtonContent: @Composable RowScope.() -> Unit = {
Text(
    "]",
    color = MaterialTheme.colorScheme.primary,
    fontWeight = FontWeight.Bold,
    style = MaterialTheme.typography.titleMedium,
)
}

val unsavedChangesTitle: @Composable () -> Unit = {
Text(stringResource(R.string.unsaved_changes))
}

val unsavedChangesText: @Composable () -> Unit = {
Text(stringResource(R.string.unsaved_changes_message))
}

/**
 * Uses the theme's error color, while the cancel body below sets no color and keeps the enclosing
 * button's content color.
 */
val discardButtonContent: @Composable RowScope.() -> Unit = {
Text(
    stringResource(R.string.discard),
    color = MaterialTheme.colorScheme.error,
)
}

val cancelButtonContent: @Composable RowScope.() -> Unit = {
Text(stringResource(R.string.cancel))
}
