package com.bridabex.devices.ble

/**
 *
 * Interface to allow DeviceScanner execute delayed tasks in the thread of choice.
 * Used for device scan stop task. See [MainThreadExecutor].
 *
 */
interface Executor {

    fun execute(runnable: Runnable)
    /**
     * Delay is in milliseconds, as passed to Handler.postDelayed by MainThreadExecutor.
     */
    fun executeDelayed(runnable: Runnable, delay: Long)
    fun cancelDelayedExecution(runnable: Runnable)
}
