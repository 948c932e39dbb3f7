package com.bridabex.personal.ui.common

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat

/**
 * Vibrates through VibrationEffect from API 26 and through the older millisecond call before it.
 * A device without a vibrator service is left silent.
 */
class VibrationCompat(context: Context) {

    private val vibrator: Vibrator? = ContextCompat.getSystemService(context, Vibrator::class.java)

    fun vibrate(milliseconds: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator?.vibrate(milliseconds)
        }
    }
}
