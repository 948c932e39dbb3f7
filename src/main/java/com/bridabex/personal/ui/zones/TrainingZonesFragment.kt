/*
 * Shows heart-rate training zones, CNS and cardiac functional-state bars and an assessment
 * comment, and lets the comment panel be zoomed with an animated layout change. The
 * activity-scoped AssessmentsViewModel publishes the selected assessment. setSelectedAssessment
 * passes it to TrainingZonesViewModel.select and fills the functional-state bars and comment,
 * while the trainingZonesState LiveData drives updateTrainingZonesState. addAnimationOperations
 * stores a toggle lambda built from two ConstraintSets. That lambda is shared by the comment
 * views, the close button, the back-press callback and onPause, with isZoomedToComments recording
 * which set is applied.
 */
package com.bridabex.personal.ui.zones

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentTrainingZonesBinding
import com.bridabex.personal.presentation.common.Assessment
import com.bridabex.personal.presentation.common.AssessmentsViewModel
import com.bridabex.personal.presentation.common.IndexValue
import com.bridabex.personal.presentation.common.IndexValueClassification
import com.bridabex.personal.presentation.common.MissingValue
import com.bridabex.personal.presentation.common.Value
import com.bridabex.personal.presentation.zones.TrainingZonesState
import com.bridabex.personal.presentation.zones.TrainingZonesViewModel
import javax.inject.Inject
import timber.log.Timber

class TrainingZonesFragment : Fragment() {

    /**
     * Filled by app.component.inject in onCreate and must be set before onActivityCreated builds
     * the ViewModelProviders.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentTrainingZonesBinding? = null
    /**
     * True while the zoomed ConstraintSet is applied; only toggleCommentZoom flips it.
     */
    private var isZoomedToComments = false

    private lateinit var assessmentsViewModel: AssessmentsViewModel
    private lateinit var trainingZonesViewModel: TrainingZonesViewModel
    /**
     * Enabled only while the comment is zoomed, so back press unzooms instead of taking the normal
     * back action.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null

    private val binding: FragmentTrainingZonesBinding
        get() {
            return _binding!!
        }

    /**
     * Both stay 0 until onActivityCreated resolves them from the color resources.
     */
    private var enabledTrainingZoneValueColor = 0
    private var disableTrainingZoneValueColor = 0

    /**
     * No-op until addAnimationOperations replaces it, so a toggle request before the view exists
     * does nothing.
     */
    private var toggleZoom = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment has no activity or the application is not a BridabexPersonalApp.
        val app = activity?.application as BridabexPersonalApp
        app.component.inject(this)

        // Registered with this fragment as lifecycle owner and created disabled, so back presses
        // pass through until toggleCommentZoom enables it.
        onBackPressedCallback =
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                toggleZoom()
            }.apply {
                isEnabled = false
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTrainingZonesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view hierarchy is gone, while the fragment instance
        // may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close button runs the same toggle as the comment title and text, so it zooms in if
        // pressed while not zoomed.
        binding.trainingZonesCommentCloseButton.setOnClickListener { toggleZoom() }
        binding.trainingZonesCommentEditButton.setOnClickListener { onEditComments() }

        // Each help icon or zone label opens the web view fragment with its own HTML string
        // resource.
        binding.trainingZonesHelpIcon.setOnClickListener {
            showHelpFor(R.string.training_zones_help_text)
        }

        binding.trainingZonesZone1Text.setOnClickListener {
            showHelpFor(R.string.training_zone_1_help_text)
        }

        binding.trainingZonesZone2Text.setOnClickListener {
            showHelpFor(R.string.training_zone_2_help_text)
        }

        binding.trainingZonesZone3Text.setOnClickListener {
            showHelpFor(R.string.training_zone_3_help_text)
        }

        binding.trainingZonesZone4Text.setOnClickListener {
            showHelpFor(R.string.training_zone_4_help_text)
        }

        binding.trainingZonesZone5Text.setOnClickListener {
            showHelpFor(R.string.training_zone_5_help_text)
        }

        binding.trainingZonesZone6Text.setOnClickListener {
            showHelpFor(R.string.training_zone_6_help_text)
        }

        binding.functionalStateHelpIcon.setOnClickListener {
            showHelpFor(R.string.functional_state_help_text)
        }

        // Must run after inflation, because it snapshots the root's current constraints as the
        // normal layout.
        addAnimationOperations()
        Timber.d("onViewCreated")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        enabledTrainingZoneValueColor =
            ResourcesCompat.getColor(resources, R.color.good, activity?.theme)
        disableTrainingZoneValueColor =
            ResourcesCompat.getColor(resources, R.color.primaryDarkColor, activity?.theme)

        // The local val shadows the property, so the ViewModelProvider below receives a non-null
        // activity.
        val activity = activity ?: throw Exception("Invalid activity")
        // Activity scope lets this instance, and its selected assessment, be shared with anything
        // else using the same activity; the zones ViewModel below is scoped to this fragment.
        assessmentsViewModel =
            ViewModelProvider(
                activity,
                viewModelFactory
            ).get(AssessmentsViewModel::class.java)
        trainingZonesViewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            ).get(TrainingZonesViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, which keeps
        // the binding getter from being hit while null.
        trainingZonesViewModel.trainingZonesState.observe(viewLifecycleOwner) {
            updateTrainingZonesState(it)
        }
        assessmentsViewModel.selectedAssessment.observe(viewLifecycleOwner) {
            setSelectedAssessment(it)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
    }

    override fun onPause() {
        super.onPause()

        // Leaving the screen while zoomed restores the normal layout and disables the back
        // callback.
        if (isZoomedToComments) {
            toggleZoom()
        }
    }

    /**
     * Each zone is lit when maximumRecommendedZone reaches its number. For example, with 3, zones
     * 1–3 get alpha 1.0 and the good color, zones 4–6 get alpha 0.1 and primaryDarkColor, and the
     * progress bar is set to 3.0. A value of 0 or below dims all six zones.
     */
    private fun updateTrainingZonesState(trainingZonesState: TrainingZonesState) {
        // A new formatter is built on each update from the possibly null context.
        val heartRateFormatter = HeartRateFormatter(context)

        binding.trainingZonesRestingHeartRateValue.text =
            heartRateFormatter.formatHeartRate(trainingZonesState.restingHeartRate)
        binding.trainingZonesZone6Value.text = trainingZonesState.zone6
        binding.trainingZonesZone5Value.text = trainingZonesState.zone5
        binding.trainingZonesZone4Value.text = trainingZonesState.zone4
        binding.trainingZonesZone3Value.text = trainingZonesState.zone3
        binding.trainingZonesZone2Value.text = trainingZonesState.zone2
        binding.trainingZonesZone1Value.text = trainingZonesState.zone1

        val maximumZone = trainingZonesState.maximumRecommendedZone
        binding.trainingZonesZone6Text.alpha = alphaForEnabledState(maximumZone >= 6)
        binding.trainingZonesZone6Value.alpha = alphaForEnabledState(maximumZone >= 6)
        binding.trainingZonesZone6Value.setTextColor(textForEnabledState(maximumZone >= 6))

        binding.trainingZonesZone5Text.alpha = alphaForEnabledState(maximumZone >= 5)
        binding.trainingZonesZone5Value.alpha = alphaForEnabledState(maximumZone >= 5)
        binding.trainingZonesZone5Value.setTextColor(textForEnabledState(maximumZone >= 5))

        binding.trainingZonesZone4Text.alpha = alphaForEnabledState(maximumZone >= 4)
        binding.trainingZonesZone4Value.alpha = alphaForEnabledState(maximumZone >= 4)
        binding.trainingZonesZone4Value.setTextColor(textForEnabledState(maximumZone >= 4))

        binding.trainingZonesZone3Text.alpha = alphaForEnabledState(maximumZone >= 3)
        binding.trainingZonesZone3Value.alpha = alphaForEnabledState(maximumZone >= 3)
        binding.trainingZonesZone3Value.setTextColor(textForEnabledState(maximumZone >= 3))

        binding.trainingZonesZone2Text.alpha = alphaForEnabledState(maximumZone >= 2)
        binding.trainingZonesZone2Value.alpha = alphaForEnabledState(maximumZone >= 2)
        binding.trainingZonesZone2Value.setTextColor(textForEnabledState(maximumZone >= 2))

        binding.trainingZonesZone1Text.alpha = alphaForEnabledState(maximumZone >= 1)
        binding.trainingZonesZone1Value.alpha = alphaForEnabledState(maximumZone >= 1)
        binding.trainingZonesZone1Value.setTextColor(textForEnabledState(maximumZone >= 1))

        // Update the training zone progress bar
        binding.trainingZonesProgressBar.progress = maximumZone.toFloat()
    }

    /**
     * Dimmed zones stay slightly visible at 10% opacity rather than disappearing.
     */
    private fun alphaForEnabledState(enabled: Boolean): Float {
        return when (enabled) {
            true -> 1.0f
            false -> 0.1f
        }
    }

    /**
     * Returns a resolved color int rather than a resource id, so it relies on onActivityCreated
     * having run first.
     */
    private fun textForEnabledState(enabled: Boolean): Int {
        return when (enabled) {
            true -> enabledTrainingZoneValueColor
            false -> disableTrainingZoneValueColor
        }
    }

    /**
     * A null assessment is ignored, leaving whatever the views already show.
     */
    private fun setSelectedAssessment(assessment: Assessment?) {
        Timber.d("setSelectedAssessment: $assessment")
        if (assessment != null) {
            trainingZonesViewModel.select(assessment)

            setCNSFunctionalState(assessment)
            setCardiacFunctionalState(assessment)
            setComment(assessment)
        }
    }

    /**
     * The bar is scaled by 10 against a maximum of 7 × 10 = 70, with rounding half to even. For
     * example, 4.25 becomes 42.5 and rint gives 42. The bar color uses the unscaled value.
     */
    private fun setCNSFunctionalState(assessment: Assessment) {
        binding.functionalStateCns.progressMax = MAX_FUNCTIONAL_STATE_VALUE * 10f
        val value = assessment.functionalState.cns
        val valueOld = assessment.functionalState.cnsOld
        if (value is Value) {
            val progress = value.value.toFloat()
            binding.functionalStateCns.progress = Math.rint((progress * 10).toDouble()).toFloat()
            binding.functionalStateCns.barColor = (
                functionalStateColorForValue(
                    IndexValue.CNSReadiness,
                    progress
                )
            )
            binding.functionalStateCnsNotMeasured.visibility = View.GONE
        } else if (value is MissingValue) {
            if (valueOld is Value) {
                // cnsOld is truncated to an Int before scaling, so 4.8 shows as 40, not 48.
                val progress = valueOld.value.toInt()
                binding.functionalStateCns.progress = (
                    Math.rint(
                        (progress.toFloat() * 10).toDouble()
                    ).toFloat()
                )
                binding.functionalStateCns.barColor = (
                    functionalStateColorForValue(
                        IndexValue.CNSReadiness,
                        progress.toFloat()
                    )
                )
                binding.functionalStateCnsNotMeasured.visibility = View.GONE
            } else if (valueOld is MissingValue) {
                binding.functionalStateCns.progress = 0f
                binding.functionalStateCns.barColor = (
                    functionalStateColorForValue(
                        IndexValue.CNSReadiness,
                        0f
                    )
                )
                binding.functionalStateCnsNotMeasured.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A negative cardiac value means not measured, giving an empty bar and a visible label.
     * Otherwise, for example, 5 becomes progress 50 of 70.
     */
    private fun setCardiacFunctionalState(assessment: Assessment) {
        binding.functionalStateCardiac.progressMax = MAX_FUNCTIONAL_STATE_VALUE * 10f
        val value = assessment.functionalState.cardiac
        if (value < 0) {
            binding.functionalStateCardiac.progress = 0f
            binding.functionalStateCardiac.barColor = (
                functionalStateColorForValue(
                    IndexValue.CardiacReadiness,
                    0f
                )
            )
            binding.functionalStateCardiacNotMeasured.visibility = View.VISIBLE
        } else {
            binding.functionalStateCardiac.progress = Math.rint((value.toFloat() * 10).toDouble()).toFloat()
            binding.functionalStateCardiac.barColor = (
                functionalStateColorForValue(
                    IndexValue.CardiacReadiness,
                    value.toFloat()
                )
            )
            binding.functionalStateCardiacNotMeasured.visibility = View.GONE
        }
    }

    private fun setComment(assessment: Assessment) {
        // A null comment clears the text rather than keeping the previous assessment's comment.
        binding.trainingZonesCommentText.text = assessment.comment ?: ""
    }

    /**
     * Classifies the unscaled value with the given index and maps each of the four classifications
     * to a color resource, resolved against the current theme.
     */
    private fun functionalStateColorForValue(indexValue: IndexValue, value: Float): Int {
        val classification = indexValue.classify(value)
        val colorId = when (classification) {
            IndexValueClassification.Unknown -> {
                R.color.unknown
            }
            IndexValueClassification.Poor -> {
                R.color.poor
            }
            IndexValueClassification.Moderate -> {
                R.color.ok
            }
            IndexValueClassification.Good -> {
                R.color.good
            }
        }

        return ResourcesCompat.getColor(resources, colorId, context?.theme)
    }

    /**
     * normalBounds is cloned from the live root at call time, and zoomedBounds from a separate
     * layout resource. The lambda captures both so every later toggle reuses the same pair.
     */
    private fun addAnimationOperations() {
        val normalBounds = ConstraintSet()
        normalBounds.clone(binding.trainingZonesRoot)

        val zoomedBounds = ConstraintSet()
        zoomedBounds.clone(context, R.layout.fragment_training_zones_comment_zoomed)

        toggleZoom = { toggleCommentZoom(normalBounds, zoomedBounds) }

        binding.trainingZonesCommentTitle.setOnClickListener { toggleZoom() }
        binding.trainingZonesCommentText.setOnClickListener { toggleZoom() }
    }

    /**
     * constraint1 is the normal layout and constraint2 the zoomed one. beginDelayedTransition must
     * come before applyTo so the bounds change animates with deceleration.
     */
    private fun toggleCommentZoom(
        constraint1: ConstraintSet,
        constraint2: ConstraintSet
    ) {
        val transition = ChangeBounds().apply {
            interpolator = DecelerateInterpolator()
        }
        TransitionManager.beginDelayedTransition(binding.trainingZonesRoot, transition)

        // If already zoomed, restore the normal set; otherwise apply the zoomed one.
        val constraintSet = if (isZoomedToComments) constraint1 else constraint2
        constraintSet.applyTo(binding.trainingZonesRoot)

        isZoomedToComments = !isZoomedToComments
        onBackPressedCallback?.isEnabled = isZoomedToComments

        // Reads the current LiveData value, which may be null before any assessment is selected.
        setViewVisibility(assessmentsViewModel.selectedAssessment.value)
    }

    /**
     * Repeats the not-measured rules of the two set*FunctionalState methods, but hides both labels
     * while zoomed or when no assessment exists. The range Int.MIN_VALUE..-1 matches exactly the
     * negative cardiac values.
     */
    private fun setViewVisibility(assessment: Assessment?) {
        if (isZoomedToComments || assessment == null) {
            binding.functionalStateCardiacNotMeasured.visibility = View.GONE
            binding.functionalStateCnsNotMeasured.visibility = View.GONE
        } else {
            when (assessment.functionalState.cardiac) {
                in Int.MIN_VALUE..-1 -> {
                    binding.functionalStateCardiacNotMeasured.visibility = View.VISIBLE
                }
                else -> {
                    binding.functionalStateCardiacNotMeasured.visibility = View.GONE
                }
            }

            // The CNS label is shown only when neither the current nor the old CNS reading is a
            // Value.
            val containsCns =
                assessment.functionalState.cns is Value || assessment.functionalState.cnsOld is Value

            if (containsCns) {
                binding.functionalStateCnsNotMeasured.visibility = View.GONE
            } else {
                binding.functionalStateCnsNotMeasured.visibility = View.VISIBLE
            }
        }
    }

    private fun onEditComments() {
        // Navigates only if the view exists, since findNavController is looked up from the view.
        view?.apply {
            findNavController().navigate(R.id.action_mainFragment_to_commentFragment)
        }
    }

    private fun showHelpFor(htmlStringId: Int) {
        // The destination receives an array holding a single string resource id under this key.
        val bundle = bundleOf("htmlStringResourceIds" to intArrayOf(htmlStringId))

        view?.apply {
            findNavController().navigate(R.id.action_mainFragment_to_webViewFragment, bundle)
        }
    }

    companion object {
        /**
         * Upper bound of both functional-state bars before the ×10 scaling, giving progressMax 70.
         */
        private const val MAX_FUNCTIONAL_STATE_VALUE = 7
    }
}
