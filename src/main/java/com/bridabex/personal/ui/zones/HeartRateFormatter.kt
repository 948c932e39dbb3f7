/*
 * Turns a heart rate into display text, showing a dash for negative values and a plain bpm suffix
 * when no context is available.
 */
package com.bridabex.personal.ui.zones

import android.content.Context
import com.bridabex.personal.R

/**
 * Formats values for heart rate
 */
class HeartRateFormatter(private val context: Context?) {
    fun formatHeartRate(heartRate: Int): String =
        if (heartRate < 0) "--"
        else context?.getString(R.string.training_zones_heart_rate, heartRate)
            ?: "$heartRate bpm"
}
