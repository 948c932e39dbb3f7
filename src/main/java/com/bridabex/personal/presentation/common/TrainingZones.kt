/*
 * Bundles a resting heart rate with seven zone texts, including a maximum recommended zone.
 */
package com.bridabex.personal.presentation.common

data class TrainingZones(
    val restingHeartRate: Int,
    val zone1: String,
    val zone2: String,
    val zone3: String,
    val zone4: String,
    val zone5: String,
    val zone6: String,
    val maximumRecommendedZone: String
)
