/*
 * Shows the overall readiness meter and four trainability windows for the selected assessment,
 * puts an overlay over them when no result can be shown, and sends taps to help pages, the
 * measurement screen or rights dialogs. Data arrives two ways: callbacks overridden from the graph
 * base class (assessment count, selection, title, start state) and view states observed from the
 * view model, which is told about each newly selected assessment. Both paths store their own flag
 * and then decide overlay visibility from numberOfAssessments and canShowAssessmentResults
 * together, so whichever arrives last decides. The binding exists only between onCreateView and
 * onDestroyView, and the view model is created in onActivityCreated, so a selection reported
 * before that would hit the uninitialized lateinit.
 */
package com.bridabex.personal.ui.trainability

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentWindowsOfTrainabilityBinding
import com.bridabex.personal.presentation.common.Assessment
import com.bridabex.personal.presentation.common.IndexValue
import com.bridabex.personal.presentation.common.IndexValueClassification
import com.bridabex.personal.presentation.common.MeasurementType
import com.bridabex.personal.presentation.common.MissingValue
import com.bridabex.personal.presentation.common.Value
import com.bridabex.personal.presentation.common.WindowsOfTrainability
import com.bridabex.personal.presentation.measurement.MeasurementRights
import com.bridabex.personal.presentation.trainability.WindowsOfTrainabilityViewModel
import com.bridabex.personal.presentation.trainability.WindowsOfTrainabilityViewState
import com.bridabex.personal.ui.common.Dialog
import com.bridabex.personal.ui.common.DurationFormatTemplate
import com.bridabex.personal.ui.common.DurationFormatter
import com.bridabex.personal.ui.common.MeasurementStartState
import com.bridabex.personal.ui.common.setTextWithFadeAnimation
import com.bridabex.personal.ui.graph.AssessmentGraphFragment
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import timber.log.Timber

/**
 * Hands the graph and progress bar view ids and IndexValue.OverallReadiness to the base fragment.
 */
class WindowsOfTrainabilityFragment : AssessmentGraphFragment(
    R.id.windows_of_trainability_assessment_graph,
    R.id.windows_of_trainability_progressbar,
    IndexValue.OverallReadiness
) {

    private var _binding: FragmentWindowsOfTrainabilityBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, which is why the fade-out end
     * listener reads _binding instead.
     */
    private val binding get() = _binding!!

    private lateinit var durationFormatTemplate: DurationFormatTemplate

    private lateinit var trainabilityViewModel: WindowsOfTrainabilityViewModel

    /**
     * Last count from onNumberOfAssessmentsChanged, kept so updateViewState can apply the same
     * overlay rule later.
     */
    private var numberOfAssessments = 0
    /**
     * Kept so a pending fade-out can be cancelled by a later show, a new hide or view destruction.
     */
    private var noAssessmentsViewAnimator: ViewPropertyAnimator? = null
    /**
     * Milliseconds from the platform's short animation time, used for the overlay fade and the
     * measurement type text fade.
     */
    private var shortAnimationDuration = 0

    /**
     * Id text from the view state, turned into a string resource name when the help icon is
     * tapped.
     */
    private var overallReadinessTextualConclusion: String = ""
    private var currentMeasurementType: MeasurementType = MeasurementType.MEASUREMENT_TYPE_ECG_AND_OMEGA
    private var measurementStartState: MeasurementStartState = MeasurementStartState.OkToStartNewMeasurement
    /**
     * Until the first view state arrives, this default makes startMeasurement show the
     * subscription dialog instead of navigating.
     */
    private var measurementRights: MeasurementRights = MeasurementRights.NoRights.InvalidSubscription
    /**
     * Starts true so the overlay depends only on the assessment count until a view state says
     * otherwise.
     */
    private var canShowAssessmentResults: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)

        val durationTemplateDay = resources.getString(R.string.duration_template_day)
        val durationTemplateDays = resources.getString(R.string.duration_template_days)
        val durationTemplateHour = resources.getString(R.string.duration_template_hour)
        val durationTemplateHours = resources.getString(R.string.duration_template_hours)
        val durationTemplateMinute = resources.getString(R.string.duration_template_minute)
        val durationTemplateMinutes = resources.getString(R.string.duration_template_minutes)

        // Singular and plural templates for days, hours and minutes, used only to format the
        // suggested wait in the start prompt.
        durationFormatTemplate = DurationFormatTemplate(
            durationTemplateDay,
            durationTemplateDays,
            durationTemplateHour,
            durationTemplateHours,
            durationTemplateMinute,
            durationTemplateMinutes
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        _binding = FragmentWindowsOfTrainabilityBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops a running fade from finishing against a destroyed view.
        noAssessmentsViewAnimator?.cancel()
        noAssessmentsViewAnimator = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The main button first checks the suggested wait, while the overlay's button skips that
        // check and calls startMeasurement directly.
        binding.buttonMeasure.setOnClickListener {
            startMeasurementIfEnoughTimeHasElapsed()
        }
        binding.noVisibleAssessmentsButtonMeasure.setOnClickListener {
            startMeasurement()
        }
        binding.windowsOfTrainabilityWindowsHelpIcon.setOnClickListener {
            onWindowsOfTrainabilityHelpClicked(overallReadinessTextualConclusion)
        }
        // The windows view reports which readiness type and value was tapped; both pick the help
        // strings.
        binding.windowsOfTrainabilityWindows.onClickListener = { _, readinessType, readinessValue ->
            onWindowsOfTrainabilityViewClicked(readinessType, readinessValue)
        }
        binding.windowsOfTrainabilityMeasurementTypeDescription.setOnClickListener {
            onMeasurementTypeClicked()
        }
        binding.windowsOfTrainabilityMeasurementTypeIcon.setOnClickListener {
            onMeasurementTypeClicked()
        }
        binding.noVisibleAssessmentsContainer.setOnTouchListener { _, _ ->
            // Intercept touch to stop it reaching whatever is underneath.
            true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // updateViewState only touches binding while it exists.
        trainabilityViewModel =
            ViewModelProvider(this, viewModelFactory).get(WindowsOfTrainabilityViewModel::class.java)
                .apply {
                    viewState.observe(viewLifecycleOwner, ::updateViewState)
                }
    }

    /**
     * Only stored here; read when the main measure button is tapped.
     */
    override fun onMeasurementStartStateChanged(startState: MeasurementStartState) {
        measurementStartState = startState
    }

    override fun onNumberOfAssessmentsChanged(numberOfAssessments: Int) {
        Timber.d("User has %d assessments", numberOfAssessments)

        this.numberOfAssessments = numberOfAssessments

        // The overlay hides only when results may be shown and at least one assessment exists; for
        // example 3 assessments with canShowAssessmentResults false keeps it visible.
        if (canShowAssessmentResults && numberOfAssessments > 0) {
            hideNoVisibleAssessmentsView()
        } else {
            showNoVisibleAssessmentsView()
        }

        // With assessments the overlay is titled as the latest assessment and shows its title
        // line; with zero that line is removed.
        if (numberOfAssessments > 0) {
            binding.noVisibleAssessmentsTitle.text =
                resources.getText(R.string.windows_of_trainability_latest_assessment)
            binding.noVisibleAssessmentsMeasurementTitle.visibility = View.VISIBLE
        } else {
            binding.noVisibleAssessmentsTitle.text =
                resources.getText(R.string.windows_of_trainability_no_assessments)
            binding.noVisibleAssessmentsMeasurementTitle.visibility = View.GONE
        }
    }

    /**
     * A null assessment is ignored, leaving the meter and view model selection unchanged.
     */
    override fun onSelectedAssessmentChanged(assessment: Assessment?) {
        if (assessment != null) {
            // The view model answers through viewState, which reaches updateViewState with the new
            // windows and rights.
            trainabilityViewModel.select(assessment)
            // A present value is shown as accurate; a MissingValue falls back to
            // overallReadinessOld and marks the meter inaccurate, and both colour the indicator by
            // the same classification.
            when (assessment.overallReadiness) {
                is Value<*> -> {
                    binding.readinessMeter.setAccurateValue(true)
                    // The wrapped value is cast to Number before conversion, so a non-numeric
                    // value would throw ClassCastException.
                    binding.readinessMeter.setValue(((assessment.overallReadiness as Value<*>).value as Number).toFloat())
                    binding.readinessMeter.setIndicatorTextColor(
                        overallReadinessColorForValue(((assessment.overallReadiness as Value<*>).value as Number).toFloat())
                    )
                }
                is MissingValue -> {
                    binding.readinessMeter.setAccurateValue(false)
                    binding.readinessMeter.setValue(assessment.overallReadinessOld.toFloat())
                    binding.readinessMeter.setIndicatorTextColor(
                        overallReadinessColorForValue(assessment.overallReadinessOld.toFloat())
                    )
                }
            }
        }
    }

    override fun onSelectedAssessmentTitleChanged(title: CharSequence) {
        // The same title goes onto the overlay so the latest assessment is still named when
        // results are hidden.
        binding.assessmentTitle.text = title
        binding.noVisibleAssessmentsMeasurementTitle.text = title
    }

    private fun updateViewState(viewState: WindowsOfTrainabilityViewState) {
        setWindowsOfTrainability(viewState.windowsOfTrainability)

        setAssessmentMeasurementType(viewState.measurementType)

        overallReadinessTextualConclusion = viewState.overallReadinessTextualConclusion

        measurementRights = viewState.measurementRights

        // Stored before the overlay check so a later onNumberOfAssessmentsChanged applies the same
        // rule.
        canShowAssessmentResults = viewState.canShowAssessmentResults
        if (canShowAssessmentResults && numberOfAssessments > 0) {
            hideNoVisibleAssessmentsView()
        } else {
            showNoVisibleAssessmentsView()
        }

        // The limited-visibility title and description are shown only while results are withheld.
        if (canShowAssessmentResults) {
            binding.noVisibleAssessmentsVisibilityLimitedTitle.visibility = View.GONE
            binding.noVisibleAssessmentsVisibilityLimitedDesc.visibility = View.GONE
        } else {
            binding.noVisibleAssessmentsVisibilityLimitedTitle.visibility = View.VISIBLE
            binding.noVisibleAssessmentsVisibilityLimitedDesc.visibility = View.VISIBLE
        }
    }

    private fun setWindowsOfTrainability(windowsOfTrainability: WindowsOfTrainability) {
        // Each of the four readiness values is mapped on its own and passed in fixed order:
        // endurance, speed and power, strength, coordination and skill.
        binding.windowsOfTrainabilityWindows.setReadinessValues(
            ReadinessMapper.fromReadinessValue(windowsOfTrainability.enduranceReadiness),
            ReadinessMapper.fromReadinessValue(windowsOfTrainability.speedAndPowerReadiness),
            ReadinessMapper.fromReadinessValue(windowsOfTrainability.strengthReadiness),
            ReadinessMapper.fromReadinessValue(windowsOfTrainability.coordinationAndSkillReadiness)
        )
    }

    private fun setAssessmentMeasurementType(measurementType: MeasurementType) {
        // Remembered so a tap on the description or icon opens help for the type currently shown.
        currentMeasurementType = measurementType

        val measurementTypeDescription =
            MeasurementTypeFormatter(resources).formatMeasurementTypeDescription(measurementType)
        // The description text fades to the new value over shortAnimationDuration rather than
        // switching at once.
        binding.windowsOfTrainabilityMeasurementTypeDescription.setTextWithFadeAnimation(
            measurementTypeDescription,
            shortAnimationDuration.toLong(),
            binding.windowsOfTrainabilityMeasurementTypeIcon
        )
    }

    private fun overallReadinessColorForValue(value: Float): Int {
        // The overall readiness classification picks one of four colour resources; with no context
        // the theme is null and the colour is resolved without a theme.
        @ColorRes val colorId = when (IndexValue.OverallReadiness.classify(value)) {
            IndexValueClassification.Unknown -> R.color.unknown
            IndexValueClassification.Poor -> R.color.poor
            IndexValueClassification.Moderate -> R.color.ok
            IndexValueClassification.Good -> R.color.good
        }
        return ResourcesCompat.getColor(resources, colorId, context?.theme)
    }

    private fun startMeasurement() {
        // Only the three listed NoRights cases block; any other rights value navigates, and
        // nothing happens if the view is already gone.
        when (measurementRights) {
            MeasurementRights.NoRights.InvalidLicense -> showInvalidLicenseDialog()
            MeasurementRights.NoRights.InvalidSubscription -> showInvalidSubscriptionDialog()
            MeasurementRights.NoRights.CanStartTrial -> showStartTrialToMeasureDialog()
            else -> view?.findNavController()?.navigate(R.id.action_mainFragment_to_startMeasurementFragment)
        }
    }

    private fun startMeasurementIfEnoughTimeHasElapsed() {
        // Copied to a local so the smart cast to PreferablyWaitBeforeNewMeasurement can read
        // totalWaitTime.
        when (val state = measurementStartState) {
            MeasurementStartState.OkToStartNewMeasurement -> startMeasurement()
            is MeasurementStartState.PreferablyWaitBeforeNewMeasurement ->
                promptIfUserReallyWantsToStartMeasurement(state.totalWaitTime)
        }
    }

    private fun promptIfUserReallyWantsToStartMeasurement(waitDuration: Duration) {
        // Runs on lifecycleScope because show suspends until the user answers; the button stays
        // disabled meanwhile so repeated taps cannot stack prompts.
        lifecycleScope.launch {
            binding.buttonMeasure.isEnabled = false

            val result = Dialog.Builder(this@WindowsOfTrainabilityFragment)
                .setTitle(R.string.windows_of_trainability_really_start_measurement_title)
                .setMessage(
                    resources.getString(
                        R.string.windows_of_trainability_really_start_measurement_text,
                        DurationFormatter.format(waitDuration, durationFormatTemplate, Duration.ofMinutes(1))
                    )
                )
                .setCancelable(true)
                .setNegativeButton(R.string.button_no)
                .setPositiveButton(R.string.button_yes)
                .show()

            // Re-enabled whatever the answer, and before startMeasurement, whose dialogs return
            // early if the button is disabled.
            binding.buttonMeasure.isEnabled = true

            // Only Yes continues; No or cancelling leaves the user on this screen.
            if (result == Dialog.DialogResult.PositiveButton) {
                startMeasurement()
            }
        }
    }

    /**
     * Hyphens become "minus" because resource names cannot contain them, so a conclusion id "-2"
     * looks up overall_readiness_conclusion_minus2.
     */
    private fun onWindowsOfTrainabilityHelpClicked(textualConclusionId: String) {
        showHelpFor(
            intArrayOf(
                R.string.windows_of_trainability_training_advice_title,
                getStringResourceIdentifier(
                    "overall_readiness_conclusion_${textualConclusionId.replace("-", "minus")}"
                )
            )
        )
    }

    /**
     * Advice and definition strings are found by name from the type's enum name and the value's
     * id, after a shared title.
     */
    private fun onWindowsOfTrainabilityViewClicked(
        readinessType: ReadinessType,
        readinessValue: Readiness
    ) {
        showHelpFor(
            intArrayOf(
                R.string.windows_of_trainability_training_advice_title,
                getStringResourceIdentifier("readiness_index_training_advice_${readinessType.name}_${readinessValue.id}"),
                getStringResourceIdentifier("readiness_index_definition_${readinessType.name}")
            )
        )
    }

    private fun onMeasurementTypeClicked() {
        // The when covers both measurement types, so each maps to its own help text.
        val helpResource = when (currentMeasurementType) {
            MeasurementType.MEASUREMENT_TYPE_ECG_ONLY -> R.string.windows_of_trainability_assessment_based_only_on_ecg_measurement_help
            MeasurementType.MEASUREMENT_TYPE_ECG_AND_OMEGA -> R.string.windows_of_trainability_assessment_based_on_ecg_and_dc_measurement_help
        }
        showHelpFor(intArrayOf(R.string.windows_of_trainability_training_advice_title, helpResource))
    }

    private fun getStringResourceIdentifier(name: String): Int {
        // getIdentifier returns 0 when no string has that name, and that 0 goes into the id array
        // unchanged.
        return resources.getIdentifier(name, "string", context?.packageName)
    }

    private fun showHelpFor(htmlStringIds: IntArray) {
        val arguments = bundleOf("htmlStringResourceIds" to htmlStringIds)
        // Every help page uses this one destination, with the ids passed under the key
        // htmlStringResourceIds.
        view?.findNavController()?.navigate(R.id.action_mainFragment_to_webViewFragment, arguments)
    }

    private fun showNoVisibleAssessmentsView() {
        // Cancelled before the view is shown, since its end listener sets GONE.
        noAssessmentsViewAnimator?.cancel()
        val noAssessmentsView = binding.noVisibleAssessmentsContainer
        noAssessmentsView.visibility = View.VISIBLE
        // Alpha goes back to 1 because a cancelled fade may have left the overlay partly
        // transparent.
        noAssessmentsView.alpha = 1f
    }

    private fun hideNoVisibleAssessmentsView() {
        // Any earlier fade is cancelled so only one end listener is pending.
        noAssessmentsViewAnimator?.cancel()

        // Fades to transparent, then sets GONE at the end; _binding is read because the animation
        // may end after onDestroyView.
        noAssessmentsViewAnimator = binding.noVisibleAssessmentsContainer
            .animate()
            .alpha(0f)
            .setDuration(shortAnimationDuration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    _binding?.noVisibleAssessmentsContainer?.visibility = View.GONE
                }
            })
    }

    private fun showInvalidLicenseDialog() {
        // A disabled button means a prompt or dialog is already open, so no second one is stacked.
        if (!binding.buttonMeasure.isEnabled) return

        lifecycleScope.launch {
            binding.buttonMeasure.isEnabled = false
            // Suspends until the dialog is dismissed, then re-enables the button.
            Dialog.showCancelableMessageDialog(
                requireContext(),
                lifecycle,
                R.string.start_measurement_no_valid_license_to_measure_title,
                R.string.start_measurement_no_valid_license_to_measure_text,
                R.string.button_ok,
                true
            )
            binding.buttonMeasure.isEnabled = true
        }
    }

    /**
     * Same guard and button handling as the license dialog, with subscription texts.
     */
    private fun showInvalidSubscriptionDialog() {
        if (!binding.buttonMeasure.isEnabled) return

        lifecycleScope.launch {
            binding.buttonMeasure.isEnabled = false
            Dialog.showCancelableMessageDialog(
                requireContext(),
                lifecycle,
                R.string.start_measurement_no_valid_subscription_to_measure_title,
                R.string.start_measurement_no_valid_subscription_to_measure_text,
                R.string.button_ok,
                true
            )
            binding.buttonMeasure.isEnabled = true
        }
    }

    private fun showStartTrialToMeasureDialog() {
        // The trial offer is a navigation destination, so it skips the button guard the other two
        // dialogs use.
        findNavController().navigate(R.id.action_mainFragment_to_startTrialDialogFragment)
    }
}
