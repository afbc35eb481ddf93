package org.kodein.emoji.objects.music

import org.kodein.emoji.Emoji
import org.kodein.emoji.EmojiFinder

/**
 * Count of Emojis in this category.
 */
val countMusic: Int = 9

/**
 * `EmojiFinder` visitor call that registers all instances of this category.
 */
fun EmojiFinder.addAllMusic() {
    add(intArrayOf(127932), _MusicalScore)
    add(intArrayOf(127925), _MusicalNote)
    add(intArrayOf(127926), _MusicalNotes)
    // Each of these emoji is registered twice, with and without the trailing 65039, so both
    // encodings resolve to the same emoji. yieldAllMusic still yields it only once.
    add(intArrayOf(127897, 65039), _StudioMicrophone)
    add(intArrayOf(127897), _StudioMicrophone)
    add(intArrayOf(127898, 65039), _LevelSlider)
    add(intArrayOf(127898), _LevelSlider)
    add(intArrayOf(127899, 65039), _ControlKnobs)
    add(intArrayOf(127899), _ControlKnobs)
    add(intArrayOf(127908), _Microphone)
    add(intArrayOf(127911), _Headphone)
    add(intArrayOf(128251), _Radio)
}

/**
 * `Emoji` SequenceScope-Generator that yields all instances of this category.
 */
suspend fun SequenceScope<Emoji>.yieldAllMusic() {
    // Each emoji is yielded once, in registration order.
    yield(_MusicalScore)
    yield(_MusicalNote)
    yield(_MusicalNotes)
    yield(_StudioMicrophone)
    yield(_LevelSlider)
    yield(_ControlKnobs)
    yield(_Microphone)
    yield(_Headphone)
    yield(_Radio)
}

/**
 * `Emoji` Sequence generator that yields all instances of this category.
 */
fun Emoji.Companion.sequenceMusic(): Sequence<Emoji> = sequence { yieldAllMusic() }

/**
 * `Emoji` list of all instances of this category.
 */
fun Emoji.Companion.listMusic(): List<Emoji> {
    // Presized to countMusic, which matches the nine yields in yieldAllMusic rather than the
    // twelve add calls.
    val list = ArrayList<Emoji>(countMusic)
    for (it in sequenceMusic()) {
        list.add(it)
    }
    return list
}

/**
 * `Emoji` list of all instances of this category.
 */
@Deprecated("Renamed listMusic.", ReplaceWith("listMusic()"), DeprecationLevel.WARNING)
fun Emoji.Companion.allMusic() = listMusic()
