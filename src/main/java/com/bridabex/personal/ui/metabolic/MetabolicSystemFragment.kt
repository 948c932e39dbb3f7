/*
 * Shows the metabolic system page: three index tiles (MRI, aerobic efficiency and anaerobic
 * efficiency), each with a help icon, above the assessment graph run by AssessmentGraphFragment,
 * which gets the graph and progress bar view ids and IndexValue.MRI. Tapping a tile does not
 * highlight it directly. toggleIndexes sends the choice to an activity-scoped
 * SelectedIndexValueViewModel, and its LiveData, observed from onActivityCreated, calls
 * onIndexValueChanged, which stores the index and redraws the highlights. Assessment callbacks
 * from the base class write rounded values into the tiles, and help icons navigate to a web view.
 */
package com.bridabex.personal.ui.metabolic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentMetabolicSystemBinding
import com.bridabex.personal.presentation.common.Assessment
import com.bridabex.personal.presentation.common.IndexValue
import com.bridabex.personal.presentation.common.SelectedIndexValueViewModel
import com.bridabex.personal.ui.common.IndexValueView
import com.bridabex.personal.ui.common.IndexValueView.Companion.IndexClassification
import com.bridabex.personal.ui.common.MeasurementStartState
import com.bridabex.personal.ui.graph.AssessmentGraphFragment
import kotlin.math.roundToInt
import timber.log.Timber

class MetabolicSystemFragment : AssessmentGraphFragment(
    R.id.metabolic_system_assessment_graph,
    R.id.metabolic_system_progressbar,
    IndexValue.MRI
) {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws on the null.
     */
    private var _binding: FragmentMetabolicSystemBinding? = null
    private val binding get() = _binding!!
    private lateinit var selectedIndexValueViewModel: SelectedIndexValueViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentMetabolicSystemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.metabolicSystemMri.unit = ""
        binding.metabolicSystemAerobicEfficiency.unit = ""
        binding.metabolicSystemAnaerobicEfficiency.unit = ""
        // Marks MRI selected before the ViewModel delivers a value, matching the IndexValue.MRI
        // given to the base class.
        binding.metabolicSystemMri.isSelected = true
        binding.metabolicSystemMri.onClickListener = { toggleIndexes(it) }
        binding.metabolicSystemAerobicEfficiency.onClickListener = { toggleIndexes(it) }
        binding.metabolicSystemAnaerobicEfficiency.onClickListener = { toggleIndexes(it) }
        binding.metabolicSystemMriHelpIcon.setOnClickListener {
            showHelpFor(R.string.metabolic_system_mri_help_text)
        }
        binding.metabolicSystemAerobicEfficiencyHelpIcon.setOnClickListener {
            showHelpFor(R.string.metabolic_system_aerobic_efficiency_help_text)
        }
        binding.metabolicSystemAnaerobicEfficiencyHelpIcon.setOnClickListener {
            showHelpFor(R.string.metabolic_system_anaerobic_efficiency_help_text)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity == null) throw Exception("Invalid activity")
        // Scoping to the activity means every fragment using the same activity and factory gets
        // the same selection instance.
        selectedIndexValueViewModel = ViewModelProvider(
            (activity)!!,
            viewModelFactory
        ).get(SelectedIndexValueViewModel::class.java)
        // The observer is tied to the view lifecycle, so it stops with onDestroyView; a null value
        // delivered here throws at the !!.
        selectedIndexValueViewModel.selectedMetabolicSystemIndexValue.observe(
            viewLifecycleOwner
        ) { indexValue: IndexValue? ->
            onIndexValueChanged(
                indexValue!!
            )
        }
    }

    override fun onNumberOfAssessmentsChanged(numberOfAssessments: Int) {

    }

    /**
     * A null assessment leaves the tiles showing their previous values. roundToInt rounds to
     * nearest, with ties going up, so 42.5 shows as "43" and 42.4 as "42"; it throws on NaN. Each
     * classification is reset to Unknown on every update.
     */
    override fun onSelectedAssessmentChanged(assessment: Assessment?) {
        assessment?. let { assessment ->
            binding.metabolicSystemMri.value = String.format(
                "%d",
                assessment.metabolicSystem.mri.roundToInt()
            )
            binding.metabolicSystemMri.classification = IndexClassification.Unknown
            binding.metabolicSystemAerobicEfficiency.value =
                String.format(
                    "%d",
                    assessment.metabolicSystem.aerobicEfficiency.roundToInt()
                )
            binding.metabolicSystemAerobicEfficiency.classification =
                IndexClassification.Unknown
            binding.metabolicSystemAnaerobicEfficiency.value =
                String.format(
                    "%d",
                    assessment.metabolicSystem.anaerobicEfficiency.roundToInt()
                )
            binding.metabolicSystemAnaerobicEfficiency.classification =
                IndexClassification.Unknown
        }
    }

    override fun onMeasurementStartStateChanged(startState: MeasurementStartState) {

    }

    override fun onSelectedAssessmentTitleChanged(title: CharSequence) {
        binding.metabolicSystemAssessmentTitle.text = title
    }

    // region Helpers
    private fun onIndexValueChanged(indexValue: IndexValue) {
        Timber.d("onIndexValueChanged: indexValue = %s", indexValue.name)
        // Writes the base class index so the graph side and the tiles follow the same choice.
        this.indexValue = indexValue
        updateIndexValueSelection(indexValue)
    }

    private fun toggleIndexes(sender: IndexValueView) {
        // Matches the tapped view by equality against the three bound tiles; an unknown sender
        // falls back to MRI.
        indexValue = when {
            sender == binding.metabolicSystemMri -> IndexValue.MRI
            sender == binding.metabolicSystemAerobicEfficiency -> IndexValue.AerobicEfficiency
            sender == binding.metabolicSystemAnaerobicEfficiency -> IndexValue.AnaerobicEfficiency
            else -> IndexValue.MRI
        }
        // The highlight changes only when the ViewModel echoes this value back through the
        // observer in onActivityCreated.
        selectedIndexValueViewModel.setSelectedMetabolicSystemIndexValue(indexValue)
    }

    /**
     * Leaves exactly one tile selected and shows only that tile's help icon; the other icons are
     * hidden.
     */
    private fun updateIndexValueSelection(indexValue: IndexValue) {
        binding.metabolicSystemMri.isSelected = indexValue == IndexValue.MRI
        binding.metabolicSystemMriHelpIcon.visibility =
            toVisibility(indexValue == IndexValue.MRI)
        binding.metabolicSystemAerobicEfficiency.isSelected =
            indexValue == IndexValue.AerobicEfficiency
        binding.metabolicSystemAerobicEfficiencyHelpIcon.visibility =
            toVisibility(indexValue == IndexValue.AerobicEfficiency)
        binding.metabolicSystemAnaerobicEfficiency.isSelected =
            indexValue == IndexValue.AnaerobicEfficiency
        binding.metabolicSystemAnaerobicEfficiencyHelpIcon.visibility =
            toVisibility(indexValue == IndexValue.AnaerobicEfficiency)
    }

    private fun showHelpFor(htmlStringId: Int) {
        // Passes a one-element int array under "htmlStringResourceIds" for the destination to
        // read.
        val bundle = bundleOf(
            "htmlStringResourceIds" to
                    intArrayOf(htmlStringId)
        )
        // If the view is already gone, the safe calls skip navigation silently.
        view?.findNavController()
            ?.navigate(R.id.action_mainFragment_to_webViewFragment, bundle)
    }

    private fun toVisibility(isVisible: Boolean): Int {
        // INVISIBLE rather than GONE keeps each hidden icon's space, so the layout does not shift
        // when the selection changes.
        return if (isVisible) View.VISIBLE else View.INVISIBLE
    }
    // endregion
}
