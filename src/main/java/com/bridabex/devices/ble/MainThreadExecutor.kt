package com.bridabex.devices.ble

import android.os.Handler
import android.os.Looper

/**
 *
 * [Executor] interface implementation to allow [DeviceScanner] execute tasks in the main thread.
 *
 */
class MainThreadExecutor : Executor {

    /**
     * Bound to the main looper, so tasks run on the main thread whichever thread posts them.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(runnable: Runnable) { handler.post(runnable) }
    override fun executeDelayed(runnable: Runnable, delay: Long) { handler.postDelayed(runnable, delay) }
    /**
     * Removes only pending posts of this same Runnable instance. A task already running is not
     * interrupted.
     */
    override fun cancelDelayedExecution(runnable: Runnable) { handler.removeCallbacks(runnable) }
}
