/*
 * One pending speech request, with the continuation its result resumes.
 */
package com.bridabex.personal.ui.tts

import kotlin.coroutines.Continuation

data class Utterance(
    val id: String,
    val text: String,
    val queueMode: Int,
    val continuation: Continuation<UtteranceResult>
)
