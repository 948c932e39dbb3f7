/*
 * Activity kinds; each constant serializes under its annotated JSON name.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json

enum class ActivityType {
    @Json(name = "Assessment") ASSESSMENT,
    @Json(name = "WorkoutDiaryEntry") EXERCISE,
    @Json(name = "All") ALL
}
