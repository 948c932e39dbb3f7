package com.bridabex.personal.ui.tts

import java.util.Locale

interface TextToSpeechManager {
    /**
     * Audio stream type that speech output is routed to.
     */
    val volumeControlStream: Int
    val status: TextToSpeechStatus
    val isSpeaking: Boolean
    /**
     * The language in use, or US until another language has been set successfully.
     */
    val language: Locale
    /**
     * Suspends until the utterance finishes, fails, or is dropped by a flush-mode utterance
     * starting or by stop().
     */
    suspend fun speak(text: String, queueMode: QueueMode): UtteranceResult
    fun stop()
    fun setLanguage(locale: Locale): LanguageResult

    enum class QueueMode {
        AddToQueue,
        FlushQueue
    }
}
