/*
 * Tracks pending speech requests by generated id and resumes each suspended caller when the engine
 * reports on that id. create adds an entry. onDone, onError and onStop remove the entry and resume
 * it with a result. For a flush-mode utterance, onStart also resumes every earlier pending entry
 * as Flushed and drops it. Every method that touches the map or the counter is synchronized, so
 * create and the engine callbacks share them under one lock.
 */
package com.bridabex.personal.ui.tts

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class UtteranceManager : UtteranceProgressListener() {

    /**
     * Only ever increases, and its value becomes the id suffix, so a later request gets a larger
     * number.
     */
    private var nextUtteranceId: Long = 0

    /**
     * Holds each utterance from create until its outcome is delivered; removing the entry before
     * resuming keeps a continuation from being resumed twice.
     */
    private val utterances: HashMap<String, Utterance> = HashMap()

    @Synchronized
    fun create(text: String, queueMode: Int, continuation: Continuation<UtteranceResult>): Utterance {
        val utterance = Utterance(
            id = generateUtteranceId(),
            text = text,
            queueMode = queueMode,
            continuation = continuation
        )

        utterances[utterance.id] = utterance
        return utterance
    }

    @Synchronized
    override fun onStart(utteranceId: String) {
        // Taken out first so the removal below cannot drop it.
        val utterance = utterances.remove(utteranceId)!!

        // If queue mode is flush, every pending utterance queued before it is resumed as flushed and dropped.
        if (utterance.queueMode == TextToSpeech.QUEUE_FLUSH) {
            // Example: if prefix+5 starts in flush mode while prefix+3, prefix+4 and prefix+7 are
            // pending, then 3 and 4 are resumed as Flushed and removed, and 7 stays.
            val startedNumber = idNumber(utteranceId)
            val iterator = utterances.values.iterator()
            while (iterator.hasNext()) {
                val other = iterator.next()
                if (idNumber(other.id) < startedNumber) {
                    other.continuation.resume(UtteranceResult.Error.Flushed)
                    iterator.remove()
                }
            }
        }

        // Put back so that onDone or onError can still find it and resume it.
        utterances[utteranceId] = utterance
    }

    @Synchronized
    override fun onDone(utteranceId: String) {
        // The !! requires the id to be registered; an unknown id throws.
        utterances.remove(utteranceId)!!.continuation
            .resume(UtteranceResult.Done)
    }

    @Synchronized
    override fun onError(utteranceId: String) {
        // The older callback carries no code, so the result is Unknown.
        val utterance = utterances.remove(utteranceId)!!
        Timber.w("Error speaking utterance $utteranceId: utterance=$utterance")
        utterance.continuation
            .resume(UtteranceResult.Error.Unknown)
    }

    @Synchronized
    override fun onError(utteranceId: String, errorCode: Int) {
        // TextToSpeechManagerImpl also calls this with ERROR when the engine refuses a request,
        // which gives FailedToQueue.
        val utterance = utterances.remove(utteranceId)!!
        Timber.w("Error speaking utterance $utteranceId: errorCode=$errorCode, utterance=$utterance")
        utterance.continuation
            .resume(generateUtteranceErrorResult(errorCode))
    }

    /**
     * Called for an utterance that stop() ends or a flush drops; one that onStart has resumed as
     * flushed already is gone from the map.
     */
    @Synchronized
    override fun onStop(utteranceId: String, interrupted: Boolean) {
        utterances.remove(utteranceId)?.continuation?.resume(UtteranceResult.Error.Flushed)
    }

    private fun generateUtteranceId(): String =
        "$UTTERANCE_ID_PREFIX${nextUtteranceId++}"

    /**
     * Reverses generateUtteranceId: it strips the prefix and parses the counter, so prefix+12
     * gives 12.
     */
    private fun idNumber(utteranceId: String): Long =
        utteranceId.removePrefix(UTTERANCE_ID_PREFIX).toLong()

    private fun generateUtteranceErrorResult(errorCode: Int): UtteranceResult.Error =
        when (errorCode) {
            TextToSpeech.ERROR -> UtteranceResult.Error.FailedToQueue
            TextToSpeech.ERROR_INVALID_REQUEST -> UtteranceResult.Error.InvalidRequest
            TextToSpeech.ERROR_NETWORK -> UtteranceResult.Error.Network
            TextToSpeech.ERROR_NETWORK_TIMEOUT -> UtteranceResult.Error.NetworkTimeout
            TextToSpeech.ERROR_NOT_INSTALLED_YET -> UtteranceResult.Error.NotInstalledYet
            TextToSpeech.ERROR_OUTPUT -> UtteranceResult.Error.Output
            TextToSpeech.ERROR_SERVICE -> UtteranceResult.Error.Service
            TextToSpeech.ERROR_SYNTHESIS -> UtteranceResult.Error.Synthesis
            else -> UtteranceResult.Error.Unknown
        }

    companion object {
        private const val UTTERANCE_ID_PREFIX = "com.bridabex.personal.tts.utterance#"
    }
}
