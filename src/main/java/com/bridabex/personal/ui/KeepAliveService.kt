/*
 * Keeps the CPU awake in the background by holding a partial wake lock while started. Each
 * onStartCommand acquires the lock again with a 270000 ms timeout, so each hold ends by itself
 * after that time; onDestroy releases it earlier. Clients in the same process can bind and reach
 * the service instance through KeepAliveServiceBinder.
 */
package com.bridabex.personal.ui

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.PowerManager

import androidx.core.content.ContextCompat

import timber.log.Timber

class KeepAliveService : Service() {

    private val binder: KeepAliveServiceBinder = KeepAliveServiceBinder()

    private var wakeLock: PowerManager.WakeLock? = null

    override fun onBind(
        intent: Intent
    ): IBinder {
        Timber.d("onBind: intent = $intent")
        return binder
    }

    override fun onUnbind(
        intent: Intent
    ): Boolean {
        Timber.d("onUnbind: intent = $intent")
        return super.onUnbind(intent)
    }

    override fun onStartCommand(
        intent: Intent?, flags: Int, startId: Int
    ): Int {
        Timber.d(
            "onStartCommand: intent = $intent, flags = $flags, startId = $startId"
        )
        createAndAcquireWakeLock()
        // START_STICKY asks the system to recreate the service after it is killed, and intent can
        // then be null.
        return START_STICKY
    }

    override fun onDestroy() {
        Timber.d("OnDestroy")
        releaseWakeLock()
        super.onDestroy()
    }

    private fun createAndAcquireWakeLock() {
        // The lock is created once and reused for later starts.
        if (wakeLock == null) {
            wakeLock = (ContextCompat.getSystemService(applicationContext, PowerManager::class.java) as PowerManager)
                .newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    WAKE_LOCK_TAG
                )
        }
        wakeLock?.acquire(WAKE_LOCK_TIMEOUT)
    }

    private fun releaseWakeLock() {
        wakeLock?.let { if (it.isHeld) it.release() }
        // Cleared so a later start builds a fresh lock.
        wakeLock = null
    }

    inner class KeepAliveServiceBinder : Binder() {
        val service: KeepAliveService = this@KeepAliveService
    }

    companion object {
        private const val WAKE_LOCK_TAG = "bridabex_personal:KeepAliveWakeLock"
        private const val WAKE_LOCK_TIMEOUT = 270000L
    }
}
