package com.bridabex.personal.ui.cardiac

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController

import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentCardiacSystemBinding
import com.bridabex.personal.presentation.common.Assessment
import com.bridabex.personal.presentation.common.IndexValue
import com.bridabex.personal.presentation.common.SelectedIndexValueViewModel
import com.bridabex.personal.ui.common.IndexClassificationMapper
import com.bridabex.personal.ui.common.IndexValueView
import com.bridabex.personal.ui.common.MeasurementStartState
import com.bridabex.personal.ui.graph.AssessmentGraphFragment

import timber.log.Timber

class CardiacSystemFragment :
    AssessmentGraphFragment(R.id.cardiac_system_assessment_graph, R.id.cardiac_system_progressbar, IndexValue.CardiacReadiness) {
    private var _binding: FragmentCardiacSystemBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; after that the !! throws.
     */
    private val binding: FragmentCardiacSystemBinding get() = _binding!!
    private lateinit var selectedIndexValueViewModel: SelectedIndexValueViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCardiacSystemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cardiacSystemRestingHeartRate.unit = resources.getString(R.string.unit_bpm)
        binding.cardiacSystemRecoveryPattern.unit = resources.getString(R.string.unit_s)

        // Marks the default index as selected until the ViewModel delivers its stored value.
        binding.cardiacSystemSystemReadiness.isSelected = true
        binding.cardiacSystemSystemReadiness.onClickListener = ::toggleIndexes
        binding.cardiacSystemRestingHeartRate.onClickListener = ::toggleIndexes
        binding.cardiacSystemRecoveryPattern.onClickListener = ::toggleIndexes
        binding.cardiacSystemStress.onClickListener = ::toggleIndexes
        binding.cardiacSystemAdaptationReserves.onClickListener = ::toggleIndexes

        binding.cardiacSystemSystemReadinessHelpIcon.setOnClickListener { showHelpFor(R.string.cardiac_system_system_readiness_help_text) }
        binding.cardiacSystemRestingHeartRateHelpIcon.setOnClickListener { showHelpFor(R.string.cardiac_system_resting_heart_rate_help_text) }
        binding.cardiacSystemRecoveryPatternHelpIcon.setOnClickListener { showHelpFor(R.string.cardiac_system_recovery_pattern_help_text) }
        binding.cardiacSystemStressHelpIcon.setOnClickListener { showHelpFor(R.string.cardiac_system_stress_help_text) }
        binding.cardiacSystemAdaptationReservesHelpIcon.setOnClickListener { showHelpFor(R.string.cardiac_system_adaptation_reserves_help_text) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            selectedIndexValueViewModel = ViewModelProvider(it, viewModelFactory).get(SelectedIndexValueViewModel::class.java)
            // Observing with viewLifecycleOwner stops updates once onDestroyView has cleared the
            // binding, which updateIndexValueSelection would otherwise dereference. The ViewModel
            // is scoped to the activity, so the selection survives view recreation and is shared
            // with others in that activity.
            selectedIndexValueViewModel.getSelectedCardiacSystemIndexValue().observe(viewLifecycleOwner) { indexValue ->
                onIndexValueChanged(indexValue)
            }
        } ?: throw Exception("Invalid activity")
    }

    override fun onSelectedAssessmentTitleChanged(title: CharSequence) {
        binding.cardiacSystemAssessmentTitle.text = title
    }

    override fun onSelectedAssessmentChanged(assessment: Assessment?) {
        // A null assessment leaves the previously shown values in place.
        assessment?.let {
            binding.cardiacSystemSystemReadiness.value = String.format("%d", it.cardiacSystem.systemReadiness)
            binding.cardiacSystemSystemReadiness.classification = IndexClassificationMapper.toIndexViewClassification(IndexValue.CardiacReadiness.classify(it.cardiacSystem.systemReadiness.toFloat()))

            binding.cardiacSystemRestingHeartRate.value = String.format("%d", it.cardiacSystem.restingHeartRate)
            binding.cardiacSystemRestingHeartRate.classification = IndexClassificationMapper.toIndexViewClassification(IndexValue.RestingHeartRate.classify(it.cardiacSystem.restingHeartRate.toFloat()))

            // Two decimals in the default locale, so 1.5 shows as "1.50", or "1,50" where a comma
            // is the decimal separator.
            binding.cardiacSystemRecoveryPattern.value = String.format("%.2f", it.cardiacSystem.recoveryPattern)
            binding.cardiacSystemRecoveryPattern.classification = IndexClassificationMapper.toIndexViewClassification(IndexValue.RecoveryPattern.classify(it.cardiacSystem.recoveryPattern))

            binding.cardiacSystemStress.value = String.format("%d", it.cardiacSystem.stress)
            binding.cardiacSystemStress.classification = IndexClassificationMapper.toIndexViewClassification(IndexValue.Stress.classify(it.cardiacSystem.stress.toFloat()))

            binding.cardiacSystemAdaptationReserves.value = String.format("%d", it.cardiacSystem.adaptationReserves)
            binding.cardiacSystemAdaptationReserves.classification = IndexClassificationMapper.toIndexViewClassification(IndexValue.AdaptationReserves.classify(it.cardiacSystem.adaptationReserves.toFloat()))
        }
    }

    override fun onMeasurementStartStateChanged(startState: MeasurementStartState) {
    }

    override fun onNumberOfAssessmentsChanged(numberOfAssessments: Int) {
    }

    private fun onIndexValueChanged(indexValue: IndexValue) {
        Timber.d("onIndexValueChanged: indexValue = %s", indexValue.name)
        this.indexValue = indexValue
        updateIndexValueSelection(indexValue)
    }

    private fun toggleIndexes(sender: IndexValueView) {
        // The local field is updated before the ViewModel emits, so it already holds the new value
        // when the observer runs.
        indexValue = when (sender) {
            binding.cardiacSystemSystemReadiness -> IndexValue.CardiacReadiness
            binding.cardiacSystemRestingHeartRate -> IndexValue.RestingHeartRate
            binding.cardiacSystemRecoveryPattern -> IndexValue.RecoveryPattern
            binding.cardiacSystemStress -> IndexValue.Stress
            binding.cardiacSystemAdaptationReserves -> IndexValue.AdaptationReserves
            else -> IndexValue.CardiacReadiness
        }

        // Selection is not applied here. It goes through the ViewModel, and its observer calls
        // onIndexValueChanged, so every selection change takes the same path as restored state.
        selectedIndexValueViewModel.setSelectedCardiacSystemIndexValue(indexValue)
    }

    private fun updateIndexValueSelection(indexValue: IndexValue) {
        binding.cardiacSystemSystemReadiness.isSelected = indexValue == IndexValue.CardiacReadiness
        binding.cardiacSystemSystemReadinessHelpIcon.makeVisibleOrInvisible(indexValue == IndexValue.CardiacReadiness)
        binding.cardiacSystemRestingHeartRate.isSelected = indexValue == IndexValue.RestingHeartRate
        binding.cardiacSystemRestingHeartRateHelpIcon.makeVisibleOrInvisible(indexValue == IndexValue.RestingHeartRate)
        binding.cardiacSystemRecoveryPattern.isSelected = indexValue == IndexValue.RecoveryPattern
        binding.cardiacSystemRecoveryPatternHelpIcon.makeVisibleOrInvisible(indexValue == IndexValue.RecoveryPattern)
        binding.cardiacSystemStress.isSelected = indexValue == IndexValue.Stress
        binding.cardiacSystemStressHelpIcon.makeVisibleOrInvisible(indexValue == IndexValue.Stress)
        binding.cardiacSystemAdaptationReserves.isSelected = indexValue == IndexValue.AdaptationReserves
        binding.cardiacSystemAdaptationReservesHelpIcon.makeVisibleOrInvisible(indexValue == IndexValue.AdaptationReserves)
    }

    private fun showHelpFor(htmlStringId: Int) {
        val htmlStringResourceIds = intArrayOf(htmlStringId)
        // The destination reads this key and expects an array, so a single id is wrapped in a
        // one-element array.
        val bundle = bundleOf("htmlStringResourceIds" to htmlStringResourceIds)
        // Does nothing if the view is gone, for example when a click arrives after the view is
        // destroyed.
        view?.findNavController()?.navigate(R.id.action_mainFragment_to_webViewFragment, bundle)
    }

    private fun View.makeVisibleOrInvisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps each hidden help icon's space, so rows do not shift
        // when the selection moves.
        visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }
}
