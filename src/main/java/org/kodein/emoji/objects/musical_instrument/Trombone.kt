package org.kodein.emoji.objects.musical_instrument

import org.kodein.emoji.Emoji
import org.kodein.emoji.EmojiImpl
import org.kodein.emoji.UnicodeVersion

/**
 * `Emoji` definition `🪊` — `trombone`.
 */
val _Trombone: Emoji = EmojiImpl(Emoji.Details(
        "🪊",
        "trombone",
        UnicodeVersion(17, 0),
        listOf("trombone"),
        emptyList(),
        1.0f,
        0.0f,
        null
))

/** 🪊 — `trombone`. */
val Emoji.Companion.Trombone: Emoji inline get() = _Trombone
