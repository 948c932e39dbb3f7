/*
 * Builds a single view state for a trainability screen by merging several LiveData holders through
 * one MediatorLiveData. Selecting an assessment copies its measurement type, windows of
 * trainability and textual conclusion into their holders. Two coroutines started in init collect
 * the user's measurement rights and whether assessment results may be shown. Any change to a
 * source rebuilds the whole state, filling unset values with defaults. A FailureResponse or a
 * thrown error in either stream falls back to no rights or hidden results.
 */
package com.bridabex.personal.presentation.trainability

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.MeasurementRights as MeasurementRightsEntity
import com.bridabex.personal.domain.usecases.SubscriptionUseCases
import com.bridabex.personal.presentation.common.Assessment
import com.bridabex.personal.presentation.common.MeasurementType
import com.bridabex.personal.presentation.common.ReadinessValue
import com.bridabex.personal.presentation.common.WindowsOfTrainability
import com.bridabex.personal.presentation.measurement.MeasurementRights
import com.bridabex.personal.presentation.measurement.MeasurementRightsMapper

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import timber.log.Timber

class WindowsOfTrainabilityViewModel @Inject constructor(
    private val subscriptionUseCases: SubscriptionUseCases
) :
    ViewModel() {

    /**
     * Starts as null, so the first call to select always passes its duplicate check.
     */
    private val selectedAssessment = MutableLiveData<Assessment?>(null)

    private val windowsOfTrainability = MutableLiveData<WindowsOfTrainability>()
    private val overallReadinessTextualConclusion = MutableLiveData<String>()

    private val measurementType = MutableLiveData<MeasurementType>()

    /**
     * Starts as InvalidSubscription, so the screen shows no rights until the rights flow delivers
     * a success.
     */
    private val measurementRights =
        MutableLiveData<MeasurementRights>(MeasurementRights.NoRights.InvalidSubscription)

    /**
     * Starts as true, so results stay visible until the stream reports otherwise or fails.
     */
    private val canShowAssessmentResults = MutableLiveData(true)

    private val viewStateMediator = MediatorLiveData<WindowsOfTrainabilityViewState>()

    val viewState: LiveData<WindowsOfTrainabilityViewState> = viewStateMediator

    init {
        // Every source calls the same rebuild, so the emitted state never depends on which holder
        // changed.
        viewStateMediator.addSource(windowsOfTrainability) { updateViewState() }
        viewStateMediator.addSource(overallReadinessTextualConclusion) { updateViewState() }

        viewStateMediator.addSource(measurementType) { updateViewState() }

        viewStateMediator.addSource(measurementRights) { updateViewState() }

        viewStateMediator.addSource(canShowAssessmentResults) { updateViewState() }

        // canShowAssessmentsChanged writes with value rather than postValue, so it needs a
        // main-thread collector; viewModelScope runs on the main dispatcher by default.
        subscribeCanShowAssessmentsToUser()
        subscribeMeasurementRights()
    }

    private fun updateViewState() {
        // Each rebuild reads all five holders and fills gaps with defaults. Before any select, for
        // example, the windows are four HIGH values, the conclusion is empty and the type is ECG
        // only.
        viewStateMediator.value = WindowsOfTrainabilityViewState(
            windowsOfTrainability = windowsOfTrainability.value
                ?: WindowsOfTrainability(
                    ReadinessValue.HIGH,
                    ReadinessValue.HIGH,
                    ReadinessValue.HIGH,
                    ReadinessValue.HIGH
                ),
            overallReadinessTextualConclusion = overallReadinessTextualConclusion.value ?: "",
            measurementType = measurementType.value
                ?: MeasurementType.MEASUREMENT_TYPE_ECG_ONLY,
            measurementRights = measurementRights.value
                ?: MeasurementRights.NoRights.InvalidSubscription,
            canShowAssessmentResults = canShowAssessmentResults.value
                ?: true
        )
    }

    fun select(assessment: Assessment) {
        // Assessment equality decides this check, so reselecting an equal assessment emits
        // nothing.
        if (selectedAssessment.value == assessment) return

        selectedAssessment.value = assessment
        // Each setter writes only on change, and each write triggers its own rebuild. An
        // assessment that differs in all three fields therefore emits three states in a row, and
        // the first two are only partly updated.
        setMeasurementType(assessment = assessment)
        setWindowsOfTrainability(assessment = assessment)
        setOverallReadinessTextualConclusion(assessment = assessment)
    }

    private fun subscribeMeasurementRights() {
        viewModelScope.launch {
            // After catch handles an exception the flow completes, so later rights changes are no
            // longer collected.
            subscriptionUseCases.getMeasurementRightsForLoggedInUser()
                .catch { measurementRightsError(it) }
                .collect { measurementRightsChanged(it) }
        }
    }

    @VisibleForTesting
    internal fun measurementRightsChanged(response: Response<MeasurementRightsEntity>) {
        // A response that is neither a SuccessResponse nor a FailureResponse leaves the current
        // rights unchanged.
        if (response is SuccessResponse) {
            val rights = response.data

            Timber.d("User's measurement rights: $rights")
            // postValue hands the value to the main thread later, and if several posts arrive
            // before delivery only the last one is kept.
            measurementRights.postValue(MeasurementRightsMapper.fromMeasurementRightsEntity(rights))
        } else if (response is FailureResponse) {
            Timber.w("Failed to load measurement rights: ${response.error}")
            // A failed load overwrites any rights received earlier instead of keeping them.
            measurementRights.postValue(MeasurementRights.NoRights.InvalidSubscription)
        }
    }

    @VisibleForTesting
    internal fun measurementRightsError(throwable: Throwable) {
        Timber.w(throwable)
        measurementRights.postValue(MeasurementRights.NoRights.InvalidSubscription)
    }

    private fun subscribeCanShowAssessmentsToUser() {
        viewModelScope.launch {
            // As with rights, an exception ends this collection after the fallback has been
            // applied.
            subscriptionUseCases.getCanShowAssessmentsToLoggedInUser()
                .catch { canShowAssessmentsError(it) }
                .collect { canShowAssessmentsChanged(it) }
        }
    }

    @VisibleForTesting
    internal fun canShowAssessmentsChanged(response: Response<Boolean>) {
        if (response is SuccessResponse) {
            val canShowAssessments = response.data

            Timber.d(
                if (canShowAssessments) "Can show assessment results to user" else "Can't show assessment results to user"
            )
            canShowAssessmentResults.value = canShowAssessments
        } else if (response is FailureResponse) {
            Timber.w("Failed to determine if assessments can be shown to user: ${response.error}")
            // A failure hides results instead of keeping the earlier answer.
            canShowAssessmentResults.value = false
        }
    }

    @VisibleForTesting
    internal fun canShowAssessmentsError(throwable: Throwable) {
        Timber.w(throwable)
        canShowAssessmentResults.value = false
    }

    private fun setMeasurementType(assessment: Assessment) {
        // Skipping equal values avoids a redundant rebuild through the mediator. The same check
        // applies in the two setters below.
        if (measurementType.value != assessment.measurementType) {
            measurementType.value = assessment.measurementType
        }
    }

    private fun setWindowsOfTrainability(assessment: Assessment) {
        if (windowsOfTrainability.value != assessment.windowsOfTrainability) {
            windowsOfTrainability.value = assessment.windowsOfTrainability
        }
    }

    private fun setOverallReadinessTextualConclusion(assessment: Assessment) {
        if (overallReadinessTextualConclusion.value != assessment.overallReadinessTextualConclusion) {
            overallReadinessTextualConclusion.value = assessment.overallReadinessTextualConclusion
        }
    }
}
