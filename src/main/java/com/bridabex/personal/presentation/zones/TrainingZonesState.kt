/*
 * Immutable snapshot of the training zone values that the zones screen observes for display.
 */
package com.bridabex.personal.presentation.zones

data class TrainingZonesState(
    val restingHeartRate: Int,
    val zone1: String,
    val zone2: String,
    val zone3: String,
    val zone4: String,
    val zone5: String,
    val zone6: String,
    val maximumRecommendedZone: Int
)
