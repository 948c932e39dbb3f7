package com.bridabex.personal.ui.common

import android.media.AudioManager
import android.media.ToneGenerator

object AudiblePrompt {

    fun play() {
        // Beeps on the music stream at volume 100, the top of ToneGenerator's 0-100 range.
        val toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 100)
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP)
    }

}
