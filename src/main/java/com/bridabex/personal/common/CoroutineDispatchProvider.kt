/*
 * Abstracts coroutine dispatchers by role: main thread, blocking I/O and CPU-bound work.
 */
package com.bridabex.personal.common

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineDispatchProvider {
    fun main(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
    fun computation(): CoroutineDispatcher
}
