/*
 * Renders a Duration as day, hour and minute parts, picking either a template's singular text or
 * its formatted plural text for each, after raising the duration to a minimum.
 */
package com.bridabex.personal.ui.common

import org.threeten.bp.Duration

object DurationFormatter {

    fun format(duration: Duration, template: DurationFormatTemplate, minDuration: Duration): String {
        // Shorter durations are raised to minDuration, so the output never shows less than it.
        val dur = if (duration < minDuration) minDuration else duration
        val builder = StringBuilder()
        var daySet = false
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

        // Seconds are dropped; for example, 26h 30m gives hours 2 and minutes 30.
        val hours = dur.toHours() % 24
        val minutes = dur.toMinutes() % 60
        var hourSet = false
        if (hours > 1) {
            builder.append(String.format(template.hours, hours))
            hourSet = true
        } else if (hours > 0) {
            builder.append(template.hour)
            hourSet = true
        }
        if (hourSet && minutes > 0) {
            builder.append(" ")
        }

        if (minutes > 1) {
            builder.append(String.format(template.minutes, minutes))
        } else if (minutes > 0 || dur.toHours() == 0L) {
            builder.append(template.minute)
        }

        // Removes the space left after the days part when hours and minutes are both zero, as for
        // exactly 48 hours.
        return builder.toString().trimEnd()
    }
}
