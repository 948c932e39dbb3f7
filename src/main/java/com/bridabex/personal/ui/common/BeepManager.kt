/*
 * Gives a combined cue: the shared beep tone, a 200 ms pause, then a vibration through
 * VibrationCompat. beep suspends, so it must run in a coroutine.
 */
package com.bridabex.personal.ui.common

import android.content.Context
import kotlinx.coroutines.delay

class BeepManager(context: Context) {

    private val vibrationCompat = VibrationCompat(context)

    suspend fun beep() {
        AudiblePrompt.play()
        delay(200)
        vibrationCompat.vibrate(100)
    }
}
