package org.kodein.emoji.objects.musical_instrument

import org.kodein.emoji.Emoji
import org.kodein.emoji.EmojiImpl
import org.kodein.emoji.UnicodeVersion

/**
 * `Emoji` definition `🪉` — `harp`.
 */
val _Harp: Emoji = EmojiImpl(Emoji.Details(
        "🪉",
        "harp",
        UnicodeVersion(16, 0),
        listOf("harp"),
        emptyList(),
        1.0f,
        1.0f,
        null
))

/** 🪉 — `harp`. */
val Emoji.Companion.Harp: Emoji inline get() = _Harp
