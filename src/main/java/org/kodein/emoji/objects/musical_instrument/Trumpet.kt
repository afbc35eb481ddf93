package org.kodein.emoji.objects.musical_instrument

import org.kodein.emoji.Emoji
import org.kodein.emoji.EmojiImpl
import org.kodein.emoji.UnicodeVersion

/**
 * `Emoji` definition `🎺` — `trumpet`.
 */
val _Trumpet: Emoji = EmojiImpl(Emoji.Details(
        "🎺",
        "trumpet",
        UnicodeVersion(0, 6),
        listOf("trumpet"),
        emptyList(),
        1.0f,
        1.0f,
        null
))

/** 🎺 — `trumpet`. */
val Emoji.Companion.Trumpet: Emoji inline get() = _Trumpet
