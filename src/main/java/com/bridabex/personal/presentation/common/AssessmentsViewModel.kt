/*
 * Watches authorization info and, whenever the logged-in user changes, clears the selection and
 * restarts three flow subscriptions for that user: the assessment count, whether a measurement may
 * start, and the assessment list. Each subscription's Job is kept so it can be cancelled in
 * onCleared, and the three per-user jobs are replaced on each user change. Each list update sets
 * the view state and decides, from the previous list size, whether to select the last assessment
 * in the list. select and deselect keep the selected assessment, its title and the selection state
 * in step. Deletion moves the selection state through deleting and, on failure, back again.
 */
package com.bridabex.personal.presentation.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.AssessmentEntity
import com.bridabex.personal.domain.entities.AssessmentId
import com.bridabex.personal.domain.entities.AuthorizationInfo
import com.bridabex.personal.domain.entities.UserId
import com.bridabex.personal.domain.usecases.AssessmentUseCases
import com.bridabex.personal.domain.usecases.AuthorizationUseCases
import com.bridabex.personal.ui.common.AssessmentsLoaded
import com.bridabex.personal.ui.common.AssessmentsViewState
import com.bridabex.personal.ui.common.LoadingAssessments
import com.bridabex.personal.ui.common.LoadingAssessmentsFailed
import com.bridabex.personal.ui.common.MeasurementStartState

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

import timber.log.Timber

class AssessmentsViewModel @Inject constructor(
    private val authorizationUseCases: AuthorizationUseCases,
    private val assessmentUseCases: AssessmentUseCases
) : ViewModel() {
    /**
     * The three per-user jobs are cancelled and replaced by their subscribe functions, while the
     * authorization job is started once from init.
     */
    private var authInfoJob: Job? = null
    private var canStartMeasurementJob: Job? = null
    private var numberOfAssessmentsJob: Job? = null
    private var assessmentsJob: Job? = null

    private val mutableNumberOfAssessments = MutableLiveData<Int>()

    private val mutableViewState = MutableLiveData<AssessmentsViewState>()
    /**
     * Size of the previous successful list, compared with each new list to detect added
     * assessments. It is reset to 0 on a user change, so that user's first non-empty list selects
     * its last assessment.
     */
    private var numberOfLoadedAssessments = 0

    private val mutableSelectionState = MutableLiveData<AssessmentSelectionState>()
    private val mutableSelectedAssessment = MutableLiveData<Assessment?>()
    private val mutableSelectedAssessmentTitle = MutableLiveData<AssessmentTitle?>()
    private val mutableMeasurementStartState = MutableLiveData<MeasurementStartState>()

    /**
     * Null until the first successful authorization response, and enableAssessmentUpdates does
     * nothing while it is null.
     */
    private var currentUserId: UserId? = null
    /**
     * Last element of the most recent loaded list, or null after an empty list or a user change.
     */
    private var latestAssessment: Assessment? = null

    val viewState: LiveData<AssessmentsViewState>
        get() = mutableViewState
    val numberOfAssessments: LiveData<Int>
        get() = mutableNumberOfAssessments
    val selectionState: LiveData<AssessmentSelectionState>
        get() = mutableSelectionState
    val selectedAssessment: LiveData<Assessment?>
        get() = mutableSelectedAssessment
    val selectedAssessmentTitle: LiveData<AssessmentTitle?>
        get() = mutableSelectedAssessmentTitle
    val measurementStartState: LiveData<MeasurementStartState>
        get() = mutableMeasurementStartState

    /**
     * The selection is set to empty before the authorization subscription starts, so observers see
     * AssessmentUnselected rather than no value.
     */
    init {
        mutableSelectedAssessment.value = null
        mutableSelectedAssessmentTitle.value = null
        mutableSelectionState.value = AssessmentUnselected

        subscribeAuthorizationInfo()
    }

    override fun onCleared() {
        super.onCleared()

        authInfoJob?.cancel()
        canStartMeasurementJob?.cancel()
        numberOfAssessmentsJob?.cancel()
        assessmentsJob?.cancel()
    }

    fun enableAssessmentUpdates() {
        Timber.d("Enabling assessment updates")

        // Resubscribes only when there is no list job or it was cancelled, and only once a user is
        // known.
        if ((assessmentsJob == null || assessmentsJob?.isCancelled == true) && currentUserId != null) {
            subscribeAssessments(currentUserId!!)
        }
    }

    fun disableAssessmentUpdates() {
        Timber.d("Disabling assessment updates")

        // Clearing the reference lets enableAssessmentUpdates see null and start a fresh
        // subscription.
        assessmentsJob?.let { job ->
            if (!job.isCancelled) {
                job.cancel()
                assessmentsJob = null
            }
        }
    }

    fun select(assessment: Assessment) {
        // The comparison uses equals, so selecting an equal assessment again emits nothing to
        // observers.
        if (mutableSelectedAssessment.value != assessment) {
            mutableSelectedAssessment.value = assessment
            mutableSelectedAssessmentTitle.value = AssessmentTitleMapper.fromAssessment(assessment)
            mutableSelectionState.value = AssessmentSelected(assessment)
        }
    }

    /**
     * Falls back to deselect when the current user's last list was empty or no list has loaded
     * yet.
     */
    fun selectLatestAssessment() {
        latestAssessment?.let {
            select(it)
        }  ?: run {
            deselect()
        }
    }

    private fun deselect() {
        mutableSelectedAssessment.value = null
        mutableSelectedAssessmentTitle.value = null
        mutableSelectionState.value = AssessmentUnselected
    }

    private val hasSelection: Boolean
        get() = mutableSelectedAssessment.value != null

    fun deleteSelectedAssessment() {
        // Does nothing without a selection; the deleting state is set before the coroutine so the
        // UI sees it at once.
        val assessmentToDelete = selectedAssessment.value ?: return

        mutableSelectionState.value = DeletingSelectedAssessment

        viewModelScope.launch {
            val response = assessmentUseCases.deleteAssessment(AssessmentId(assessmentToDelete.id))
            when (response) {
                is SuccessResponse -> {
                    // Only the selection is cleared here; the loaded list is not touched by this
                    // method.
                    deselect()
                }
                is FailureResponse -> {
                    // LiveData.postValue keeps only the latest pending value, so without the delay
                    // the second post could replace this one before the main thread dispatches it,
                    // and the failure would never be observed.
                    mutableSelectionState.postValue(DeletingAssessmentFailed(ErrorMapper.toUIError(response.error)))
                    delay(100)
                    // The selection is read after the pause, so a selection made in the meantime
                    // is the one restored.
                    val currentSelection = mutableSelectedAssessment.value
                    mutableSelectionState.postValue(
                        if (currentSelection != null) AssessmentSelected(currentSelection) else AssessmentUnselected
                    )
                }
            }
        }
    }

    private fun subscribeNumberOfAssessments(userId: UserId) {
        // Cancelling first keeps only one count collector alive when the user changes.
        numberOfAssessmentsJob?.cancel()

        numberOfAssessmentsJob = viewModelScope.launch {
            assessmentUseCases.getNumberOfAssessmentsForUser(userId)
                .catch { throwable ->
                    onNumberOfAssessmentsLoadError(throwable)
                }
                .collect { response ->
                    onNumberOfAssessmentsChanged(response)
                }
            }
    }

    /**
     * A failure response shows a count of 0, the same as a thrown error in
     * onNumberOfAssessmentsLoadError.
     */
    private fun onNumberOfAssessmentsChanged(response: Response<Int>) {
        when (response) {
            is SuccessResponse -> mutableNumberOfAssessments.value = response.data
            is FailureResponse -> {
                mutableNumberOfAssessments.value = 0
            }
        }
    }

    private fun onNumberOfAssessmentsLoadError(throwable: Throwable) {
        Timber.w(throwable)
        mutableNumberOfAssessments.value = 0
    }

    private fun subscribeCanStartMeasurement(userId: UserId) {
        canStartMeasurementJob?.cancel()

        canStartMeasurementJob = viewModelScope.launch {
            // Failure responses are logged and turned into OkToStartNewMeasurement, the same
            // fallback onCanStartMeasurementError uses for thrown errors, so errors do not block
            // starting a measurement.
            assessmentUseCases.getCanStartMeasurement(userId)
                .map { response ->
                    when (response) {
                        is SuccessResponse -> MeasurementStartStateMapper.map(response.data)
                        is FailureResponse -> {
                            Timber.w(response.error.originalException)
                            MeasurementStartState.OkToStartNewMeasurement
                        }
                    }
                }
                .catch { throwable ->
                    onCanStartMeasurementError(throwable)
                }
                .collect { startState ->
                    onCanStartMeasurementChanged(startState)
                }
        }
    }

    private fun onCanStartMeasurementChanged(startState: MeasurementStartState?) {
        mutableMeasurementStartState.value = startState
    }

    private fun onCanStartMeasurementError(throwable: Throwable) {
        Timber.w(throwable)
        mutableMeasurementStartState.value = MeasurementStartState.OkToStartNewMeasurement
    }

    private fun subscribeAssessments(userId: UserId) {
        assessmentsJob?.cancel()

        assessmentsJob = viewModelScope.launch {
            assessmentUseCases.getAllAssessmentsForUser(userId)
                .onStart {
                    mutableViewState.value = LoadingAssessments
                }
                .catch { throwable ->
                    onAssessmentLoadError(throwable)
                }
                .collect { response ->
                    onAssessmentsChanged(response)
                }
        }
    }

    private fun onAssessmentsChanged(response: Response<List<AssessmentEntity>>) {
        when (response) {
            is SuccessResponse -> {
                val assessments = response.data.map { AssessmentMapper.fromAssessmentEntity(it) }
                mutableViewState.value = AssessmentsLoaded(assessments)
                latestAssessment = assessments.lastOrNull()

                // For example, with 3 assessments loaded before, a new list of 4 selects the last
                // one. A list of 3 keeps an existing selection but selects the last one if nothing
                // is selected. An empty list clears any selection, and a shrink from 4 to 3 keeps
                // the current selection.
                if (assessments.isNotEmpty() && assessments.size > numberOfLoadedAssessments) {
                    Timber.d("Loaded more assessments than last time -> Select latest assessment")
                    selectLatestAssessment()
                } else if (assessments.isNotEmpty() && !hasSelection) {
                    Timber.d("No selection and there is assessments -> Select latest assessment")
                    selectLatestAssessment()
                } else if (assessments.isEmpty() && hasSelection) {
                    Timber.d("There is selection and no assessments -> Remove selection")
                    deselect()
                }

                // Recorded after the checks above, so they compare against the previous size.
                numberOfLoadedAssessments = assessments.size
            }
            is FailureResponse -> {
                Timber.d("Loading assessments failed: ${response.error.originalException}")
                mutableViewState.value = LoadingAssessmentsFailed(ErrorMapper.toUIError(response.error))
            }
        }
    }

    private fun onAssessmentLoadError(throwable: Throwable) {
        // A null localizedMessage becomes an empty message in the UIError.
        mutableViewState.value = LoadingAssessmentsFailed(UIError.Unknown(throwable, throwable.localizedMessage ?: ""))
    }

    private fun subscribeAuthorizationInfo() {
        // Runs for the view model's lifetime, and every per-user subscription is started from the
        // responses it collects.
        authInfoJob = viewModelScope.launch {
            authorizationUseCases.getAuthorizationInfo()
                .catch { throwable ->
                    onAuthorizationInfoError(throwable)
                }
                .collect { response ->
                    onAuthorizationInfoChanged(response)
                }
        }
    }

    private fun onAuthorizationInfoChanged(response: Response<AuthorizationInfo>) {
        when (response) {
            is SuccessResponse -> {
                val userId = response.data.loggedInUserId

                // A repeated emission for the same user does nothing, so subscriptions are not
                // restarted. The state is reset before subscribing so that the new user's first
                // list counts as larger than 0.
                if (currentUserId != userId) {
                    currentUserId = userId
                    numberOfLoadedAssessments = 0
                    latestAssessment = null
                    deselect()

                    subscribeNumberOfAssessments(userId)
                    subscribeCanStartMeasurement(userId)
                    subscribeAssessments(userId)
                }
            }
            is FailureResponse -> {
                // Failures are only logged, and the current user and its subscriptions stay as
                // they are.
                Timber.w(response.error.originalException)
            }
        }
    }

    /**
     * After a thrown error the flow completes, so later user changes are no longer observed.
     */
    private fun onAuthorizationInfoError(throwable: Throwable) {
        Timber.w(throwable)
    }
}
