/*
 * Combines a horizontal RecyclerView of assessments, filled by AssessmentGraphRecyclerAdapter,
 * with an AssessmentGraphScaleView inflated from one layout. A change to indexValue is passed on
 * to both children. Setting assessments first recomputes the item width, then gives the list to
 * the adapter and rebinds the visible rows. Item width is the view width divided by the number of
 * items that fit on screen, and it is recomputed when the size or maxAssessmentsOnScreen changes.
 * Selections reported by the adapter are passed on to onSelectionChanged.
 */
package com.bridabex.personal.ui.graph

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bridabex.personal.R
import com.bridabex.personal.presentation.common.Assessment
import com.bridabex.personal.presentation.common.IndexValue

import kotlin.math.round

class AssessmentGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Called with the assessment the adapter reports as selected. The default does nothing.
     */
    var onSelectionChanged: (Assessment) -> Unit = {}
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var graphScaleView: AssessmentGraphScaleView
    private lateinit var graphRecyclerView: RecyclerView
    /**
     * The setter uses both children, so it only passes the value on when it differs. The init
     * block sets the starting value on each child directly.
     */
    var indexValue: IndexValue = IndexValue.OverallReadiness
        set(value) {
            if (field != value) {
                field = value
                graphAdapter.indexValue = value
                graphScaleView.indexValue = value
            }
        }
    /**
     * Declared above the init block, so the adapter already exists when init configures it.
     */
    private val graphAdapter = AssessmentGraphRecyclerAdapter()
    var assessments: List<Assessment>
        get() = graphAdapter.assessments
        set(value) {
            // The width is set before the list, so rows bound for the new list already get the
            // matching width.
            graphAdapter.itemWidth = itemWidth(value.size)
            graphAdapter.assessments = value
            // Only rows currently on screen are rebound here.
            updateVisibleAssessments()
        }
    val assessmentCount: Int
        get() = graphAdapter.itemCount

    var maxAssessmentsOnScreen: Int = DEFAULT_MAX_ASSESSMENT_ON_SCREEN
        set(value) {
            field = value
            graphAdapter.itemWidth = itemWidth(assessmentCount)
        }

    /**
     * Linear scan that returns the first matching index, or -1 when nothing matches or the list is
     * empty.
     */
    fun indexOfFirstAssessment(predicate: (Assessment) -> Boolean): Int {
        assessments.forEachIndexed { index, assessment ->
            if (predicate(assessment)) {
                return index
            }
        }
        return -1
    }

    init {
        // Created before inflation, so updateVisibleAssessments can query it once the RecyclerView
        // is attached.
        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Inflates into this layout, which must contain both ids looked up below.
        inflate(context, R.layout.view_assessment_graph, this)
        graphRecyclerView = findViewById(R.id.view_assessment_graph)
        graphScaleView = findViewById(R.id.view_assessment_scale)
        graphAdapter.assessments = emptyList()
        graphAdapter.indexValue = indexValue
        graphAdapter.unknownColor = (
            ResourcesCompat.getColor(
                resources,
                R.color.unknown,
                context.theme
            )
        )
        graphAdapter.poorColor = (
            ResourcesCompat.getColor(
                resources,
                R.color.poor,
                context.theme
            )
        )
        graphAdapter.moderateColor = (
            ResourcesCompat.getColor(
                resources,
                R.color.ok,
                context.theme
            )
        )
        graphAdapter.goodColor = (
            ResourcesCompat.getColor(
                resources,
                R.color.good,
                context.theme
            )
        )
        graphAdapter.lineColor = (
            ResourcesCompat.getColor(
                resources,
                R.color.backgroundLineColor,
                context.theme
            )
        )
        graphAdapter.onSelectionChanged = { onRecyclerSelectionChanged(it) }
        graphRecyclerView.layoutManager = linearLayoutManager
        graphRecyclerView.adapter = graphAdapter
        (graphRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        graphRecyclerView.setHasFixedSize(true)
        graphScaleView.indexValue = indexValue
    }

    fun scrollToPosition(position: Int) {
        graphRecyclerView.scrollToPosition(position)
    }

    fun selectAssessment(assessment: Assessment) {
        graphAdapter.selectAssessment(assessment)
    }

    val isEmpty: Boolean
        get() = assessments.isEmpty()
    val isNotEmpty: Boolean
        get() = !isEmpty

    /**
     * width is 0 until layout, so widths computed earlier are 0. This recomputes them once the
     * real size is known.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        graphAdapter.itemWidth = itemWidth(assessmentCount)
    }

    private fun onRecyclerSelectionChanged(assessment: Assessment) {
        onSelectionChanged(assessment)
    }

    // Splits the view width among the assessments, showing at most maxAssessmentsOnScreen at once.
    private fun itemWidth(assessmentCount: Int): Int {
        // With maxAssessmentsOnScreen 5 and width 600: 3 assessments give 200 each, 12 give 120
        // each, and 0 falls back to 5, giving 120.
        val itemCount = if (assessmentCount <= 0) {
            maxAssessmentsOnScreen
        } else {
            if (assessmentCount >= maxAssessmentsOnScreen) {
                maxAssessmentsOnScreen
            } else {
                assessmentCount
            }
        }
        return round(this.width / itemCount.toFloat()).toInt()
    }

    private fun updateVisibleAssessments() {
        val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
        // Counts the visible positions inclusively. First 3 and last 7 rebind 5 rows starting at
        // 3.
        val itemCount = linearLayoutManager.findLastVisibleItemPosition() - firstVisible + 1
        graphAdapter.notifyItemRangeChanged(firstVisible, itemCount)
    }

    companion object {
        private const val DEFAULT_MAX_ASSESSMENT_ON_SCREEN = 5
    }
}
