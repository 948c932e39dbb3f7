/*
 * Maps each role to a standard kotlinx Dispatchers instance: Main, IO, and Default for
 * computation.
 */
package com.bridabex.personal.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

internal class CoroutineDispatcherProviderImpl : CoroutineDispatchProvider {
    /**
     * Narrowing the return type to MainCoroutineDispatcher is a legal covariant override.
     */
    override fun main(): MainCoroutineDispatcher = Dispatchers.Main
    override fun io(): CoroutineDispatcher = Dispatchers.IO
    override fun computation(): CoroutineDispatcher = Dispatchers.Default
}
