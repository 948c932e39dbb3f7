/*
 * Base fragment that shows assessments in a graph view and a progress bar, both found by ids the
 * subclass passes in. It takes the AssessmentsViewModel scoped to the host activity and observes
 * its LiveData. Loaded lists and selections are pushed into the graph, and the other changes go to
 * abstract hooks the subclass implements. A tap in the graph goes back to the view model through
 * select, and the selectedAssessment observer then highlights that assessment and scrolls to it.
 * Views are bound in onViewCreated and observers are registered in onActivityCreated, so both must
 * run before the view model and graph are used.
 */
package com.bridabex.personal.ui.graph

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.presentation.common.Assessment
import com.bridabex.personal.presentation.common.AssessmentTitle
import com.bridabex.personal.presentation.common.AssessmentsViewModel
import com.bridabex.personal.presentation.common.IndexValue
import com.bridabex.personal.ui.common.AssessmentTitleFormatter
import com.bridabex.personal.ui.common.AssessmentsLoaded
import com.bridabex.personal.ui.common.AssessmentsViewState
import com.bridabex.personal.ui.common.ErrorFormatter
import com.bridabex.personal.ui.common.LoadingAssessments
import com.bridabex.personal.ui.common.LoadingAssessmentsFailed
import com.bridabex.personal.ui.common.MeasurementStartState
import com.bridabex.personal.ui.common.showDebugToast

import java.util.TimerTask

import javax.inject.Inject

import timber.log.Timber

abstract class AssessmentGraphFragment(
    @IdRes private val graphViewId: Int,
    @IdRes private val progressBarId: Int,
    defaultIndexValue: IndexValue,
) : Fragment() {

    /**
     * Set during onCreate by the application component. onActivityCreated needs it to build the
     * view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var graphView: AssessmentGraphView

    private lateinit var progressBar: ProgressBar
    private lateinit var assessmentsViewModel: AssessmentsViewModel

    private var selectionTask: TimerTask? = null

    /**
     * The setter writes through to graphView, which is lateinit. Assigning this before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    var indexValue: IndexValue = defaultIndexValue
        set(indexValue) {
            field = indexValue
            graphView.indexValue = indexValue
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp).component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        graphView = view.findViewById(graphViewId)
        progressBar = view.findViewById(progressBarId)
        graphView.onSelectionChanged = ::onGraphViewSelectionChanged
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoping to the activity lets fragments in the same activity share one view model
        // instance. A fragment with no attached activity throws.
        assessmentsViewModel = activity?.let { activity ->
            ViewModelProvider(activity, viewModelFactory).get(AssessmentsViewModel::class.java)
        } ?: throw Exception("Invalid activity")

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so
        // callbacks never reach views that are gone.
        assessmentsViewModel.numberOfAssessments.observe(viewLifecycleOwner) { setNumberOfAssessments(it) }
        assessmentsViewModel.measurementStartState.observe(viewLifecycleOwner) { setMeasurementStartState(it) }
        assessmentsViewModel.viewState.observe(viewLifecycleOwner) { setViewState(it) }
        assessmentsViewModel.selectedAssessment.observe(viewLifecycleOwner) { setSelectedAssessment(it) }
        assessmentsViewModel.selectedAssessmentTitle.observe(viewLifecycleOwner) { setAssessmentTitle(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        selectionTask?.cancel()
    }

    abstract fun onNumberOfAssessmentsChanged(numberOfAssessments: Int)

    abstract fun onMeasurementStartStateChanged(startState: MeasurementStartState)

    abstract fun onSelectedAssessmentChanged(assessment: Assessment?)

    abstract fun onSelectedAssessmentTitleChanged(title: CharSequence)

    private fun setNumberOfAssessments(numberOfAssessments: Int) {
        onNumberOfAssessmentsChanged(numberOfAssessments)
    }

    private fun setMeasurementStartState(startState: MeasurementStartState) {
        onMeasurementStartStateChanged(startState)
    }

    private fun setViewState(viewState: AssessmentsViewState) {
        when (viewState) {
            is AssessmentsLoaded -> {
                // The assessments go to the graph before the spinner is hidden.
                setAssessments(viewState.assessments)
                progressBar.visibility = View.GONE
            }
            LoadingAssessments -> {
                progressBar.visibility = View.VISIBLE
            }
            is LoadingAssessmentsFailed -> {
                val errorMessage = ErrorFormatter.formatMessage(resources, viewState.error)
                val errorDetails = ErrorFormatter.formatDetails(resources, viewState.error)
                // The debug toast is shown only while a context is attached. The spinner is hidden
                // either way.
                context?.let { context ->
                    context.showDebugToast("Loading assessments failed:\n\n$errorMessage\n\n$errorDetails")
                }
                progressBar.visibility = View.GONE
            }
        }
    }

    private fun setAssessments(assessments: List<Assessment>) {
        Timber.d("setAssessments (%s)", this)
        graphView.assessments = assessments
    }

    private fun setSelectedAssessment(assessment: Assessment?) {
        // let is inline, so the return below exits the whole method. If the assessment is missing
        // from the graph's current list, indexOfFirstAssessment gives -1, and
        // onSelectedAssessmentChanged is not called. A null assessment skips the graph and still
        // reaches the hook.
        assessment?.let {
            graphView.selectAssessment(it)
            val selectedPos = graphView.indexOfFirstAssessment { i -> i.id == assessment.id }
            if (selectedPos < 0) {
                return
            }
            scrollToPosition(selectedPos)
        }
        onSelectedAssessmentChanged(assessment)
    }

    private fun setAssessmentTitle(assessmentTitle: AssessmentTitle?) {
        // Throws if the fragment is detached when the title LiveData emits.
        val context = context!!
        val formattedTitle = AssessmentTitleFormatter(context).formatTitle(assessmentTitle)
        onSelectedAssessmentTitleChanged(formattedTitle)
    }

    private fun scrollToPosition(position: Int) {
        graphView.scrollToPosition(position)
    }

    /**
     * This only informs the view model. The graph and the hook are updated when selectedAssessment
     * emits the choice back.
     */
    private fun onGraphViewSelectionChanged(assessment: Assessment) {
        assessmentsViewModel.select(assessment)
    }

    /**
     * Returns defaultIndexValue when the bundle is null or holds no entry under the key. A stored
     * string that matches no IndexValue constant makes valueOf throw IllegalArgumentException.
     */
    fun getSavedIndexValue(savedInstanceState: Bundle?, defaultIndexValue: IndexValue): IndexValue {
        var currentIndexValue = defaultIndexValue
        savedInstanceState?.let {
            currentIndexValue = IndexValue.valueOf(
                it.getString(
                    BUNDLE_CURRENT_INDEX_VALUE_NAME,
                    defaultIndexValue.name
                )
            )
        }
        return currentIndexValue
    }

    companion object {
        const val BUNDLE_CURRENT_INDEX_VALUE_NAME = "CurrentIndexValueName"
    }
}
