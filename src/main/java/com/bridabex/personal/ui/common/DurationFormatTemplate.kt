/*
 * Immutable value holding six strings: singular and plural forms for day, hour and minute.
 */
package com.bridabex.personal.ui.common

data class DurationFormatTemplate(
    val day: String,
    val days: String,
    val hour: String,
    val hours: String,
    val minute: String,
    val minutes: String
)
