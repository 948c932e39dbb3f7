/*
 * Puts the Android TextToSpeech engine behind TextToSpeechManager, so that each speak call
 * suspends until the engine reports how that utterance ended. Construction starts the engine, and
 * the engine's init callback records the status, applies the current language and sets the audio
 * attributes. speak registers an Utterance with UtteranceManager. UtteranceManager is the engine's
 * progress listener and resumes the suspended call. setLanguage maps engine result codes to
 * LanguageResult and falls back to US on failure.
 */
package com.bridabex.personal.ui.tts

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build
import android.speech.tts.TextToSpeech
import java.util.Locale
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class TextToSpeechManagerImpl(context: Context) : TextToSpeechManager {

    companion object {
        private val defaultLanguage = Locale.US
    }

    /**
     * Starts as Initialising and is changed only by the init callback: Ready on SUCCESS,
     * InitialisationFailed on ERROR or any other code.
     */
    private var textToSpeechStatus: TextToSpeechStatus = TextToSpeechStatus.Initialising

    override val volumeControlStream: Int
        get() = AudioManager.STREAM_MUSIC

    override val status: TextToSpeechStatus
        get() = textToSpeechStatus

    override val isSpeaking: Boolean
        get() {
            val status = status
            // The engine is asked only after init has succeeded; before that, or after a failed
            // init, the answer is false.
            return if (status is TextToSpeechStatus.Ready) tts.isSpeaking else false
        }

    override var language: Locale = defaultLanguage
        private set

    private val tts: TextToSpeech = TextToSpeech(context,
        TextToSpeech.OnInitListener { status: Int ->
            this.textToSpeechStatus =
                when (status) {
                    TextToSpeech.ERROR -> TextToSpeechStatus.InitialisationFailed
                    TextToSpeech.SUCCESS -> {
                        // Applies whatever locale language holds at this point, now that the
                        // engine is ready.
                        setLanguage(language)
                        setAudioAttributes()
                        TextToSpeechStatus.Ready
                    }
                    else -> TextToSpeechStatus.InitialisationFailed
                }
        })

    private val utteranceManager = UtteranceManager()

    init {
        // Progress callbacks resume the suspended speak calls
        tts.setOnUtteranceProgressListener(utteranceManager)
    }

    override suspend fun speak(text: String, queueMode: TextToSpeechManager.QueueMode): UtteranceResult =
        suspendCoroutine {
            // The utterance is registered before the engine is called, so a callback that arrives
            // at once still finds it in the map.
            val utterance = utteranceManager.create(
                text = text,
                queueMode = queueModeToInt(queueMode),
                continuation = it
            )
            // A request the engine refuses, not yet bound or failed, gets no callback.
            if (speak(tts, utterance) == TextToSpeech.ERROR) {
                // Takes the same path as an engine error: code ERROR maps to FailedToQueue, and
                // the entry is removed as the continuation resumes.
                utteranceManager.onError(utterance.id, TextToSpeech.ERROR)
            }
        }

    override fun stop() {
        tts.stop()
    }

    override fun setLanguage(locale: Locale): LanguageResult {
        // Example: an engine that has the locale's language and country but not its variant
        // returns LANG_COUNTRY_AVAILABLE, which becomes CountryLanguageAvailable and is stored in
        // language.
        return when (tts.setLanguage(locale)) {
            TextToSpeech.LANG_AVAILABLE -> {
                this.language = locale
                LanguageResult.LanguageAvailable
            }
            TextToSpeech.LANG_COUNTRY_AVAILABLE -> {
                this.language = locale
                LanguageResult.CountryLanguageAvailable
            }
            TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE -> {
                this.language = locale
                LanguageResult.ExactLanguageAvailable
            }
            TextToSpeech.LANG_MISSING_DATA -> {
                // The engine is switched back to US as well, so language and the engine's locale
                // agree.
                this.language = defaultLanguage
                tts.language = defaultLanguage
                LanguageResult.LanguageDataMissing
            }
            TextToSpeech.LANG_NOT_SUPPORTED -> {
                this.language = defaultLanguage
                tts.language = defaultLanguage
                LanguageResult.LanguageNotSupported
            }
            else -> {
                // Any unrecognised code is treated as not supported, with the same fallback to US.
                this.language = defaultLanguage
                tts.language = defaultLanguage
                LanguageResult.LanguageNotSupported
            }
        }
    }

    private fun speak(speech: TextToSpeech, utterance: Utterance): Int {
        Timber.d("Speak %s", utterance.id)
        // From API 21 the id goes in its own argument with no params bundle; older releases take
        // it in the params map. Either way the engine passes the id back to the progress listener.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speech.speak(
                utterance.text,
                utterance.queueMode,
                null,
                utterance.id
            )
        } else {
            // noinspection deprecation
            @Suppress("DEPRECATION")
            speech.speak(
                utterance.text,
                utterance.queueMode,
                hashMapOf(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID to utterance.id)
            )
        }
    }

    private fun setAudioAttributes() {
        // The engine plays on the legacy stream that volumeControlStream reports, STREAM_MUSIC, so
        // the two match.
        val audioAttributes = AudioAttributes.Builder()
            .setLegacyStreamType(volumeControlStream).build()
        tts.setAudioAttributes(audioAttributes)
    }

    private fun queueModeToInt(queueMode: TextToSpeechManager.QueueMode): Int =
        when (queueMode) {
            TextToSpeechManager.QueueMode.FlushQueue -> TextToSpeech.QUEUE_FLUSH
            TextToSpeechManager.QueueMode.AddToQueue -> TextToSpeech.QUEUE_ADD
        }
}
