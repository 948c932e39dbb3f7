/*
 * Turns a selected assessment into a display state that the screen observes through
 * trainingZonesState. A placeholder state is published at construction, so observers get a value
 * before any selection. select then replaces it with the assessment's zone strings and a numeric
 * index for the highest recommended zone. Selecting an equal assessment again publishes nothing.
 */
package com.bridabex.personal.presentation.zones

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bridabex.personal.presentation.common.Assessment
import com.bridabex.personal.presentation.common.TrainingZones

import javax.inject.Inject

class TrainingZonesViewModel @Inject constructor() : ViewModel() {
    private val mutableSelectedAssessmentLiveData = MutableLiveData<Assessment>()
    private val mutableTrainingZonesState = MutableLiveData<TrainingZonesState>()

    val trainingZonesState: LiveData<TrainingZonesState> = mutableTrainingZonesState

    init {
        mutableTrainingZonesState.value = TrainingZonesState(-1, "--", "--", "--", "--", "--", "--", 0)
    }

    fun select(assessment: Assessment) {
        // Repeat selections are skipped by equals, so observers are not notified twice for the
        // same assessment.
        if (mutableSelectedAssessmentLiveData.value == assessment) return
        mutableSelectedAssessmentLiveData.value = assessment

        mutableTrainingZonesState.value = TrainingZonesState(
            restingHeartRate = assessment.trainingZones.restingHeartRate,
            zone1 = assessment.trainingZones.zone1,
            zone2 = assessment.trainingZones.zone2,
            zone3 = assessment.trainingZones.zone3,
            zone4 = assessment.trainingZones.zone4,
            zone5 = assessment.trainingZones.zone5,
            zone6 = assessment.trainingZones.zone6,
            maximumRecommendedZone = maximumRecommendedZone(assessment.trainingZones)
        )
    }

    /**
     * Returns the number of the first zone whose string equals the recommended value, checking 1
     * to 6 in order. For example, if zone3 matches, the result is 3; equal zones yield the lower
     * number, and no match gives 0.
     */
    private fun maximumRecommendedZone(trainingZones: TrainingZones): Int =
        when (trainingZones.maximumRecommendedZone) {
            trainingZones.zone1 -> 1
            trainingZones.zone2 -> 2
            trainingZones.zone3 -> 3
            trainingZones.zone4 -> 4
            trainingZones.zone5 -> 5
            trainingZones.zone6 -> 6
            else -> 0
        }
}
