/*
 * Shows two central nervous system readings of the selected assessment, system readiness and omega
 * potential with an mV unit, and lets the user choose which one the inherited assessment graph
 * follows. The base class is built with the graph and progress bar ids and CNSReadiness as the
 * starting index, and this class overrides its assessment hooks to fill the two rows. A tap on a
 * row goes to the activity-scoped SelectedIndexValueViewModel. Its observed value then drives
 * onIndexValueChanged, which stores the inherited indexValue and updates the highlight and help
 * icons. The binding exists only between onCreateView and onDestroyView, and the view model is
 * assigned in onActivityCreated.
 */
package com.bridabex.personal.ui.cns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController

import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentCentralNervousSystemBinding
import com.bridabex.personal.presentation.common.Assessment
import com.bridabex.personal.presentation.common.IndexValue
import com.bridabex.personal.presentation.common.MissingValue
import com.bridabex.personal.presentation.common.PossibleValue
import com.bridabex.personal.presentation.common.SelectedIndexValueViewModel
import com.bridabex.personal.presentation.common.Value
import com.bridabex.personal.ui.common.IndexClassificationMapper
import com.bridabex.personal.ui.common.IndexValueView
import com.bridabex.personal.ui.common.MeasurementStartState
import com.bridabex.personal.ui.graph.AssessmentGraphFragment

import timber.log.Timber

/**
 * Displays central nervous system state and its assessment graph.
 */
class CentralNervousSystemFragment :
    AssessmentGraphFragment(
        R.id.central_nervous_system_assessment_graph,
        R.id.central_nervous_system_progressbar,
        IndexValue.CNSReadiness
    ) {

    /**
     * Assigned in onActivityCreated; toggleIndexes reads it, so a tap handled before that point
     * would throw Kotlin's uninitialized-property exception.
     */
    lateinit private var selectedIndexValueViewModel: SelectedIndexValueViewModel

    private var _binding: FragmentCentralNervousSystemBinding? = null
    /**
     * Throws NullPointerException outside the view lifetime, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentCentralNervousSystemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held while the
        // fragment instance lives on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding!!.centralNervousSystemOmegaPotential.unit = resources.getString(R.string.unit_mv)

        // Both rows share one handler, and toggleIndexes tells them apart by comparing the sender
        // with each bound view.
        _binding!!.centralNervousSystemSystemReadiness.onClickListener = { sender -> toggleIndexes(sender) }
        _binding!!.centralNervousSystemOmegaPotential.onClickListener = { sender -> toggleIndexes(sender) }
        _binding!!.centralNervousSystemSystemReadinessHelpIcon.setOnClickListener {
            showHelpFor(R.string.central_nervous_system_system_readiness_help_text)
        }
        _binding!!.centralNervousSystemOmegaPotentialHelpIcon.setOnClickListener {
            showHelpFor(R.string.central_nervous_system_omega_potential_help_help_text)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to the activity rather than the fragment lets other fragments of the same
        // activity share the same selection; a fragment with no activity fails with an exception
        // here.
        selectedIndexValueViewModel =
            activity?.let { ViewModelProvider(it, viewModelFactory).get(SelectedIndexValueViewModel::class.java) }
                ?: throw Exception("Invalid activity")

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and
        // re-observing after a new view is created restores the highlight from the last stored
        // value.
        selectedIndexValueViewModel.selectedCentralNervousSystemIndexValue.observe(viewLifecycleOwner, Observer { indexValue ->
            onIndexValueChanged(indexValue)
        })
    }

    override fun onSelectedAssessmentChanged(assessment: Assessment?) {
        // A null assessment, state or field leaves the row untouched. Otherwise the current Value
        // is shown first, then the old value, then "-" with Unknown; PossibleValue changes
        // nothing.
        assessment?.centralNervousSystemState?.systemReadiness?.apply {
            when (this) {
                is Value -> {
                    val value = this.value.toFloat()
                    // One decimal, for example 3.14 gives "3.1"; String.format uses the default
                    // locale, so the separator may be a comma.
                    _binding!!.centralNervousSystemSystemReadiness.value = String.format("%.1f", value)
                    _binding!!.centralNervousSystemSystemReadiness.classification =
                        IndexClassificationMapper.toIndexViewClassification(IndexValue.CNSReadiness.classify(value))
                }
                is MissingValue -> {
                    assessment.centralNervousSystemState.systemReadinessOld.apply {
                        when (this) {
                            is Value -> {
                                // The old readiness value is converted to Int and shown without
                                // decimals, and it is classified from that same integer, so the
                                // colour matches the number displayed.
                                val valueOld = this.value.toInt()
                                _binding!!.centralNervousSystemSystemReadiness.value = String.format("%d", valueOld)
                                _binding!!.centralNervousSystemSystemReadiness.classification =
                                    IndexClassificationMapper.toIndexViewClassification(
                                        IndexValue.CNSReadiness.classify(
                                            valueOld.toFloat()
                                        )
                                    )
                            }
                            is MissingValue -> {
                                _binding!!.centralNervousSystemSystemReadiness.value = "-"
                                _binding!!.centralNervousSystemSystemReadiness.classification =
                                    IndexValueView.Companion.IndexClassification.Unknown
                            }
                            is PossibleValue -> {
                                // other kinds of value leave the view unchanged
                            }
                        }
                    }
                }
                is PossibleValue -> {
                    // other kinds of value leave the view unchanged
                }
            }
        }

        // Same fallback order as readiness, but the old omega value keeps one decimal instead of
        // being shown as an integer.
        assessment?.centralNervousSystemState?.omegaStabilizationLevelMv?.apply {
            when (this) {
                is Value -> {
                    val value = this.value.toFloat()
                    _binding!!.centralNervousSystemOmegaPotential.value = String.format("%.1f", value)
                    _binding!!.centralNervousSystemOmegaPotential.classification =
                        IndexClassificationMapper.toIndexViewClassification(IndexValue.OmegaStabilizationLevelMv.classify(value))
                }
                is MissingValue -> {
                    assessment.centralNervousSystemState.omegaStabilizationLevelMvOld.apply {
                        when (this) {
                            is Value -> {
                                val valueOld = this.value.toFloat()
                                _binding!!.centralNervousSystemOmegaPotential.value = String.format("%.1f", valueOld)
                                _binding!!.centralNervousSystemOmegaPotential.classification =
                                    IndexClassificationMapper.toIndexViewClassification(
                                        IndexValue.OmegaStabilizationLevelMv.classify(
                                            valueOld
                                        )
                                    )
                            }
                            is MissingValue -> {
                                _binding!!.centralNervousSystemOmegaPotential.value = "-"
                                _binding!!.centralNervousSystemOmegaPotential.classification =
                                    IndexValueView.Companion.IndexClassification.Unknown
                            }
                            is PossibleValue -> {
                                // other kinds of value leave the view unchanged
                            }
                        }
                    }
                }
                is PossibleValue -> {
                    // other kinds of value leave the view unchanged
                }
            }
        }
    }

    override fun onSelectedAssessmentTitleChanged(title: CharSequence) {
        // The title text is chosen by the base class; here it is only placed in the header view.
        _binding!!.centralNervousSystemAssessmentTitle.text = title
    }

    /**
     * The count of assessments has no effect on this screen.
     */
    override fun onNumberOfAssessmentsChanged(numberOfAssessments: Int) {
        // ignore
    }

    /**
     * The measurement start state has no effect on this screen.
     */
    override fun onMeasurementStartStateChanged(startState: MeasurementStartState) {
    }

    private fun onIndexValueChanged(indexValue: IndexValue) {
        Timber.d("onIndexValueChanged: indexValue = %s", indexValue.name)
        // Stores the choice in the inherited indexValue before the row highlight is updated.
        this.indexValue = indexValue
        updateIndexValueSelection(indexValue)
    }

    private fun toggleIndexes(sender: IndexValueView) {
        // The else branch is reached only if a view other than the two rows calls this handler,
        // and it falls back to readiness.
        val indexValue = when (sender) {
            _binding!!.centralNervousSystemSystemReadiness -> IndexValue.CNSReadiness
            _binding!!.centralNervousSystemOmegaPotential -> IndexValue.OmegaStabilizationLevelMv
            else -> IndexValue.CNSReadiness
        }
        this.indexValue = indexValue
        // The highlight is not changed here; updateIndexValueSelection runs only from
        // onIndexValueChanged, that is, when the observed selection delivers a value.
        selectedIndexValueViewModel.setSelectedCentralNervousSystemIndexValue(this.indexValue)
    }

    /**
     * Exactly one row is selected and only its help icon is shown; any other index leaves both
     * rows unselected with both icons hidden.
     */
    private fun updateIndexValueSelection(indexValue: IndexValue) {
        _binding!!.centralNervousSystemSystemReadiness.isSelected = indexValue == IndexValue.CNSReadiness
        // INVISIBLE rather than GONE keeps the icon's space, so the rows do not shift when the
        // selection changes.
        _binding!!.centralNervousSystemSystemReadinessHelpIcon.visibility =
            (indexValue == IndexValue.CNSReadiness).toVisibility()

        _binding!!.centralNervousSystemOmegaPotential.isSelected = indexValue == IndexValue.OmegaStabilizationLevelMv
        _binding!!.centralNervousSystemOmegaPotentialHelpIcon.visibility =
            (indexValue == IndexValue.OmegaStabilizationLevelMv).toVisibility()
    }

    private fun showHelpFor(htmlStringId: Int) {
        // The destination receives an int array of string resource ids under this key, so the key
        // string must match what that destination reads.
        val bundle = bundleOf("htmlStringResourceIds" to intArrayOf(htmlStringId))
        // After onDestroyView the view is null, and a late help tap does nothing instead of
        // navigating.
        view?.let {
            it.findNavController().navigate(R.id.action_mainFragment_to_webViewFragment, bundle)
        }
    }

    /**
     * Maps false to INVISIBLE, never to GONE.
     */
    private fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.INVISIBLE
}
