// Stand-in for the emoji library (org.kodein.emoji): the nine music emoji that _allMusic.kt
// registers, with the code points it gives.
package org.kodein.emoji.objects.music

import org.kodein.emoji.Emoji
import org.kodein.emoji.EmojiImpl
import org.kodein.emoji.UnicodeVersion

private fun music(codePoints: IntArray, description: String, major: Int, minor: Int): Emoji = EmojiImpl(
    Emoji.Details(String(codePoints, 0, codePoints.size), description, UnicodeVersion(major, minor),
        listOf(description.replace(' ', '_')), emptyList(), 1.0f, 1.0f, null),
)

val _MusicalScore: Emoji = music(intArrayOf(127932), "musical score", 6, 0)
val _MusicalNote: Emoji = music(intArrayOf(127925), "musical note", 6, 0)
val _MusicalNotes: Emoji = music(intArrayOf(127926), "musical notes", 6, 0)
val _StudioMicrophone: Emoji = music(intArrayOf(127897, 65039), "studio microphone", 7, 0)
val _LevelSlider: Emoji = music(intArrayOf(127898, 65039), "level slider", 7, 0)
val _ControlKnobs: Emoji = music(intArrayOf(127899, 65039), "control knobs", 7, 0)
val _Microphone: Emoji = music(intArrayOf(127908), "microphone", 6, 0)
val _Headphone: Emoji = music(intArrayOf(127911), "headphone", 6, 0)
val _Radio: Emoji = music(intArrayOf(128251), "radio", 6, 0)
