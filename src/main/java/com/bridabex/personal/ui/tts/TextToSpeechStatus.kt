/*
 * States of engine startup: still initialising, ready, or failed.
 */
package com.bridabex.personal.ui.tts

sealed class TextToSpeechStatus {
    object Initialising : TextToSpeechStatus()
    object Ready : TextToSpeechStatus()
    object InitialisationFailed : TextToSpeechStatus()
}
