package org.kodein.emoji.objects.musical_instrument

import org.kodein.emoji.Emoji
import org.kodein.emoji.EmojiImpl
import org.kodein.emoji.UnicodeVersion

/**
 * `Emoji` definition `🎷` — `saxophone`.
 */
val _Saxophone: Emoji = EmojiImpl(Emoji.Details(
        "🎷",
        "saxophone",
        UnicodeVersion(0, 6),
        listOf("saxophone"),
        emptyList(),
        1.0f,
        1.0f,
        null
))

/** 🎷 — `saxophone`. */
val Emoji.Companion.Saxophone: Emoji inline get() = _Saxophone
