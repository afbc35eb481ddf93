// Stand-in for the emoji library (org.kodein.emoji), which no registry serves here: the types the
// app's emoji files call, written from those callers only.
package org.kodein.emoji

interface Emoji {
    val details: Details

    class Details(
        val string: String,
        val description: String,
        val unicodeVersion: UnicodeVersion,
        val aliases: List<String>,
        val emoticons: List<String>,
        val width: Float,
        val height: Float,
        val variant: String?,
    )

    companion object
}

class EmojiImpl(override val details: Emoji.Details) : Emoji {
    override fun toString(): String = details.string
}

data class UnicodeVersion(val major: Int, val minor: Int)

/** Finds an emoji by its code points; an emoji can be added under several encodings. */
class EmojiFinder {
    private val byCodePoints = HashMap<List<Int>, Emoji>()

    fun add(codePoints: IntArray, emoji: Emoji) {
        byCodePoints[codePoints.toList()] = emoji
    }

    fun find(text: String): Emoji? = byCodePoints[text.codePoints().toArray().toList()]
}
