/*
 * Binds a list of assessments to graph cells, each drawing one assessment's value for the chosen
 * IndexValue together with up to two neighbours on each side, scaled to a 0..1 fraction of the
 * index's range. Replacing assessments diffs the lists by id through autoNotify and moves the
 * selection to the same assessment's new position. Changing the index or any color redraws every
 * cell. A click or selectAssessment updates selectedIndex, refreshes the old and new rows, then
 * calls onSelectionChanged. valueForIndex supplies the plotted numbers, falling back to older
 * fields when current ones are missing, and hasValueForIndex decides whether the cell draws its
 * data point.
 */
package com.bridabex.personal.ui.graph

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.personal.databinding.RecyclerviewItemAssessmentGraphBinding
import com.bridabex.personal.presentation.common.Assessment
import com.bridabex.personal.presentation.common.IndexValue
import com.bridabex.personal.presentation.common.IndexValueClassification
import com.bridabex.personal.presentation.common.MissingValue
import com.bridabex.personal.presentation.common.Value
import com.bridabex.personal.ui.common.AutoUpdatableAdapter
import kotlin.properties.Delegates

class AssessmentGraphRecyclerAdapter :
    RecyclerView.Adapter<AssessmentGraphRecyclerAdapter.ItemViewHolder>(), AutoUpdatableAdapter {

    /**
     * The selected assessment is found by id in the old list and looked up again in the new one.
     * For example, a selection at old position 3 whose id now sits at position 0 becomes 0. If
     * that id is gone, indexOfFirst gives -1 and the selection is cleared.
     */
    var assessments: List<Assessment> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        val selectedId = oldValue.getOrNull(this.selectedIndex)?.id
        this.selectedIndex = if (selectedId == null) -1 else newValue.indexOfFirst { it.id == selectedId }
        this.autoNotify(oldValue, newValue, { old, new -> old.id == new.id })
    }

    var onSelectionChanged: (assessment: Assessment) -> Unit = {}

    /**
     * Every cell's plotted values, scale step and color depend on the index, so a real change
     * rebinds the whole range. Assigning the same value does nothing.
     */
    var indexValue: IndexValue = IndexValue.OverallReadiness
        set(value) { if (field != value) { field = value; this.notifyItemRangeChanged(0, this.itemCount) } }

    @ColorInt
    var unknownColor: Int = Color.DKGRAY
        set(value) { if (field != value) { field = value; this.notifyItemRangeChanged(0, this.itemCount) } }

    @ColorInt
    var poorColor: Int = Color.RED
        set(value) { if (field != value) { field = value; this.notifyItemRangeChanged(0, this.itemCount) } }

    @ColorInt
    var moderateColor: Int = Color.YELLOW
        set(value) { if (field != value) { field = value; this.notifyItemRangeChanged(0, this.itemCount) } }

    @ColorInt
    var goodColor: Int = Color.GREEN
        set(value) { if (field != value) { field = value; this.notifyItemRangeChanged(0, this.itemCount) } }

    @ColorInt
    var lineColor: Int = Color.LTGRAY
        set(value) { if (field != value) { field = value; this.notifyItemRangeChanged(0, this.itemCount) } }

    /**
     * Stays -1 to keep the layout's own width. onBindViewHolder writes only positive values into
     * the cell's layout params.
     */
    var itemWidth: Int = -1

    /**
     * Holds a position, not an id, and is moved to the same assessment's new position when assessments is replaced.
     */
    private var selectedIndex: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(RecyclerviewItemAssessmentGraphBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val assessment = this.assessments[position]
        val activated = position == this.selectedIndex
        // This raw, unnormalized value picks the data point color. The five neighbours below are
        // normalized separately.
        val value = this.valueForIndex(assessment, this.indexValue)
        // Normalized values of the two previous, the current and the two next assessments; missing neighbours repeat the nearest known one.
        val values = arrayOf(
            if (position - 2 >= 0) this.valueForIndex(this.assessments[position - 2], this.indexValue) else if (position - 1 >= 0) this.valueForIndex(this.assessments[position - 1], this.indexValue) else value,
            if (position - 1 >= 0) this.valueForIndex(this.assessments[position - 1], this.indexValue) else value,
            this.valueForIndex(assessment, this.indexValue),
            if (position + 1 < this.assessments.size) this.valueForIndex(this.assessments[position + 1], this.indexValue) else value,
            if (position + 2 < this.assessments.size) this.valueForIndex(this.assessments[position + 2], this.indexValue) else if (position + 1 < this.assessments.size) this.valueForIndex(this.assessments[position + 1], this.indexValue) else value,
        ).map { (it - this.indexValue.minimumValue) / (this.indexValue.maximumValue - this.indexValue.minimumValue) }
        // The scale step is passed in the same normalized units as the values. With a range of
        // 0..100 and a scaleStep of 10, the cell gets 0.1.
        holder.bind(
            assessment,
            activated,
            values.toTypedArray(),
            this.indexValue.scaleStep / (this.indexValue.maximumValue - this.indexValue.minimumValue),
            this.hasValueForIndex(assessment, this.indexValue),
            this.colorForIndexValue(value, this.indexValue),
            this.lineColor,
        )
        // The position is read from adapterPosition when the click happens, not from the bind-time
        // position, because rows can move after binding. If the holder has no adapter position, -1
        // is passed, which clears the selection while onSelectionChanged still fires.
        holder.itemView.setOnClickListener { this.selectAssessmentInPosition(assessment, holder.adapterPosition) }
        if (this.itemWidth > 0) { holder.binding.recyclerviewItemCell.layoutParams.width = this.itemWidth }
    }

    override fun getItemCount(): Int = this.assessments.size

    /**
     * An assessment whose id is not in the list resolves to -1. That clears the selection and
     * still reports the assessment to onSelectionChanged.
     */
    fun selectAssessment(assessment: Assessment) {
        this.selectAssessmentInPosition(assessment, this.assessments.indexOfFirst { it.id == assessment.id })
    }

    private fun selectAssessmentInPosition(assessment: Assessment, position: Int) {
        // Reselecting the current position neither redraws rows nor repeats the callback.
        if (position == this.selectedIndex) return
        val previousSelectedIndex = this.selectedIndex
        // Rebinding the previous row lets it draw as no longer activated before the new row is
        // marked.
        if (previousSelectedIndex >= 0) this.notifyItemChanged(previousSelectedIndex)
        this.selectedIndex = position
        if (position >= 0) this.notifyItemChanged(position)
        this.onSelectionChanged(assessment)
    }

    /**
     * Missing readings fall back in different ways. OverallReadiness uses overallReadinessOld
     * directly. CNSReadiness tries systemReadinessOld and then uses the index minimum.
     * OmegaStabilizationLevelMv tries its old field and then uses 0f rather than the minimum. All
     * other indices read the cardiac or metabolic fields with no fallback.
     */
    private fun valueForIndex(assessment: Assessment, indexValue: IndexValue): Float {
        return when (indexValue) {
            IndexValue.OverallReadiness -> when (val value = assessment.overallReadiness) {
                is Value -> value.value.toFloat()
                is MissingValue -> assessment.overallReadinessOld.toFloat()
            }

            IndexValue.CNSReadiness -> when (val value = assessment.centralNervousSystemState.systemReadiness) {
                is Value -> value.value.toFloat()
                is MissingValue -> when (val valueOld = assessment.centralNervousSystemState.systemReadinessOld) {
                    is Value -> valueOld.value.toFloat()
                    is MissingValue -> indexValue.minimumValue
                }
            }

            IndexValue.OmegaStabilizationLevelMv -> when (val value = assessment.centralNervousSystemState.omegaStabilizationLevelMv) {
                is Value -> value.value.toFloat()
                is MissingValue -> when (val valueOld = assessment.centralNervousSystemState.omegaStabilizationLevelMvOld) {
                    is Value -> valueOld.value.toFloat()
                    is MissingValue -> 0f
                }
            }

            IndexValue.CardiacReadiness -> assessment.cardiacSystem.systemReadiness.toFloat()
            IndexValue.RestingHeartRate -> assessment.cardiacSystem.restingHeartRate.toFloat()
            IndexValue.RecoveryPattern -> assessment.cardiacSystem.recoveryPattern
            IndexValue.Stress -> assessment.cardiacSystem.stress.toFloat()
            IndexValue.AdaptationReserves -> assessment.cardiacSystem.adaptationReserves.toFloat()
            IndexValue.MRI -> assessment.metabolicSystem.mri
            IndexValue.AerobicEfficiency -> assessment.metabolicSystem.aerobicEfficiency
            IndexValue.AnaerobicEfficiency -> assessment.metabolicSystem.anaerobicEfficiency
        }
    }

    /**
     * Only CNSReadiness and OmegaStabilizationLevelMv report false, and only when both their
     * current and old readings are MissingValue. Every other index returns true, including
     * OverallReadiness drawn from its old field.
     */
    private fun hasValueForIndex(assessment: Assessment, indexValue: IndexValue): Boolean {
        when (indexValue) {
            IndexValue.CNSReadiness -> when (assessment.centralNervousSystemState.systemReadiness) {
                is Value -> return true
                is MissingValue -> when (assessment.centralNervousSystemState.systemReadinessOld) {
                    is Value -> return true
                    is MissingValue -> return false
                }
            }

            IndexValue.OmegaStabilizationLevelMv -> when (assessment.centralNervousSystemState.omegaStabilizationLevelMv) {
                is Value -> return true
                is MissingValue -> when (assessment.centralNervousSystemState.omegaStabilizationLevelMvOld) {
                    is Value -> return true
                    is MissingValue -> return false
                }
            }

            else -> return true
        }
    }

    /**
     * classify places the raw value in one of four classes, and each class maps to its
     * configurable color property.
     */
    @ColorInt
    private fun colorForIndexValue(value: Float, indexValue: IndexValue): Int {
        return when (indexValue.classify(value)) {
            IndexValueClassification.Unknown -> this.unknownColor
            IndexValueClassification.Poor -> this.poorColor
            IndexValueClassification.Moderate -> this.moderateColor
            IndexValueClassification.Good -> this.goodColor
        }
    }

    /**
     * Exposes the binding so onBindViewHolder can resize the cell's layout params directly.
     */
    class ItemViewHolder(val binding: RecyclerviewItemAssessmentGraphBinding) : RecyclerView.ViewHolder(binding.root) {
        var assessmentId: String = ""

        /**
         * Every cell property is assigned on each bind, so a recycled holder keeps nothing from
         * the assessment it showed before.
         */
        fun bind(assessment: Assessment, isActivated: Boolean, values: Array<Float>, valueStep: Float, showDataPoint: Boolean, @ColorInt dataPointColor: Int, @ColorInt lineColor: Int) {
            this.assessmentId = assessment.id
            // The five values arrive ordered from two-before to two-after, and the cell receives
            // them reversed: the two later neighbours come first and the two earlier ones last.
            this.binding.recyclerviewItemCell.values = values.reversedArray()
            this.binding.recyclerviewItemCell.isActivated = isActivated
            this.binding.recyclerviewItemCell.showDataPoint = showDataPoint
            this.binding.recyclerviewItemCell.selectedDataPointColor = dataPointColor
            this.binding.recyclerviewItemCell.lineColor = lineColor
            this.binding.recyclerviewItemCell.valueStep = valueStep
        }
    }
}
