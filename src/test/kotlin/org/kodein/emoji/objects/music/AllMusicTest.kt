/*
 * Checks the order of the music emoji list and that an EmojiFinder loaded with them finds each one
 * by its string.
 */
package org.kodein.emoji.objects.music

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.kodein.emoji.Emoji
import org.kodein.emoji.EmojiFinder

class AllMusicTest {
    @Test
    fun listsNineInOrderAndFindsEitherEncoding() {
        val nine = listOf(
            _MusicalScore, _MusicalNote, _MusicalNotes, _StudioMicrophone, _LevelSlider,
            _ControlKnobs, _Microphone, _Headphone, _Radio,
        )
        assertEquals(nine, Emoji.listMusic())

        val finder = EmojiFinder().apply { addAllMusic() }
        nine.forEach { assertSame(it, finder.find(it.details.string)) }
        // For these three, the finder is expected to match both the bare code point and the same
        // followed by the variation selector U+FE0F.
        for ((codePoint, emoji) in listOf(127897 to _StudioMicrophone, 127898 to _LevelSlider, 127899 to _ControlKnobs)) {
            val bare = String(Character.toChars(codePoint))
            assertSame(emoji, finder.find(bare))
            assertSame(emoji, finder.find(bare + "\uFE0F"))
        }
    }
}
