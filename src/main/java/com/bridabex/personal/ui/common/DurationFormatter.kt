package com.bridabex.personal.ui.common

import org.threeten.bp.Duration

object DurationFormatter {

    fun format(duration: Duration, template: DurationFormatTemplate, minDuration: Duration): String {
        // Shorter durations, including zero or negative ones, are raised to minDuration.
        val dur = if (duration < minDuration) minDuration else duration
        val builder = StringBuilder()
        var daySet = false
        // Counts above one use the formatted plural; exactly one uses the fixed singular text.
        if (dur.toDays() > 1) {
            builder.append(String.format(template.days, dur.toDays()))
            daySet = true
        } else if (dur.toDays() > 0) {
            builder.append(template.day)
            daySet = true
        }
        if (daySet) {
            builder.append(" ")
        }

        if (dur.toHours() > 1) {
            builder.append(String.format(template.hours, dur.toHours()))
        } else if (dur.toHours() > 0) {
            builder.append(template.hour)
        }

        if (dur.toMinutes() > 1) {
            builder.append(String.format(template.minutes, dur.toMinutes()))
        } else {
            builder.append(template.minute)
        }

        return builder.toString()
    }
}
