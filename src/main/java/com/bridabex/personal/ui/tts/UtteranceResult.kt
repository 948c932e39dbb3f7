package com.bridabex.personal.ui.tts

/**
 * Each speak call ends in one of these; Flushed means a flush-mode utterance started while this
 * one was pending, or stop() ended it, and FailedToQueue that the engine refused the request.
 */
sealed class UtteranceResult {
    object Done : UtteranceResult()
    sealed class Error : UtteranceResult() {
        object FailedToQueue : Error()
        object InvalidRequest : Error()
        object Network : Error()
        object NetworkTimeout : Error()
        object NotInstalledYet : Error()
        object Output : Error()
        object Service : Error()
        object Synthesis : Error()
        object Flushed : Error()
        object Unknown : Error()
    }
}
