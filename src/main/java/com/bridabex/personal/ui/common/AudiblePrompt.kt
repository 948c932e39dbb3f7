/*
 * Plays a short beep through one shared ToneGenerator on the music stream at volume 100. The
 * generator is created on the first play.
 */
package com.bridabex.personal.ui.common

import android.media.AudioManager
import android.media.ToneGenerator

object AudiblePrompt {

    private val toneGenerator by lazy { ToneGenerator(AudioManager.STREAM_MUSIC, 100) }

    fun play() {
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP)
    }

}
