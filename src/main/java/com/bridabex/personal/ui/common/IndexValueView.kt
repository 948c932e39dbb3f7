/*
 * A compound LinearLayout that shows an index's name, value, unit and a coloured classification
 * indicator, inflated from a layout and configured from styled attributes. Each public property's
 * setter pushes its value straight into the child views, so the init block inflates and finds the
 * children before reading the attributes. Selection swaps the two colors between the text and the
 * background tint, and follows the View's own selected state. Clicks are forwarded to the
 * replaceable onClickListener lambda.
 */
package com.bridabex.personal.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bridabex.personal.R

class IndexValueView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The id is the integer read from the classification attribute; fromInt maps any id
         * without a matching constant, such as 7, to Unknown.
         */
        enum class IndexClassification(val id: Int) {
            Unknown(0),
            Poor(1),
            Moderate(2),
            Good(3);

            companion object {
                private val map = values().associateBy(IndexClassification::id)
                fun fromInt(type: Int) = map[type] ?: Unknown
            }
        }
    }

    // Assigned in the init block; the property initializers below write their backing fields
    // directly without running the setters, so nothing touches these views earlier.
    private lateinit var titleTextView: TextView
    private lateinit var valueTextView: TextView
    private lateinit var unitTextView: TextView
    private lateinit var indicatorImageView: ImageView

    // Changing either color re-applies the current selection state, so the new color shows at
    // once.
    var selectedColor: Int = Color.DKGRAY
        set(value) {
            field = value
            setSelectionState(isSelected)
        }

    var unselectedColor: Int = Color.WHITE
        set(value) {
            field = value
            setSelectionState(isSelected)
        }

    var name: String = "Index name"
        set(value) {
            field = value
            titleTextView.text = value
        }

    var value: String = "??"
        set(value) {
            field = value
            valueTextView.text = value
        }

    var unit: String = "?"
        set(value) {
            field = value
            unitTextView.text = value
        }

    var classification: IndexClassification = IndexClassification.Unknown
        set(value) {
            field = value
            setIndicatorImage(value)
        }

    // INVISIBLE hides the indicator but keeps its space in the layout.
    var showClassification: Boolean = true
        set(value) {
            field = value
            indicatorImageView.visibility = if (value) VISIBLE else INVISIBLE
        }

    init {
        View.inflate(context, R.layout.view_index_value, this)

        titleTextView = findViewById(R.id.text_title)
        valueTextView = findViewById(R.id.text_value)
        unitTextView = findViewById(R.id.text_unit)
        indicatorImageView = findViewById(R.id.image_indicator)

        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val attributeArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.IndexValueView,
            defStyle,
            0,
        )

        // Numbers are indices into R.styleable.IndexValueView
        selectedColor = attributeArray.getColor(
            0,
            selectedColor,
        )

        // Missing attributes, including a null attrs, give "-" for name, value and unit rather
        // than the property defaults; attribute 0 is the selected color, 1 the classification, 2
        // the name, 3 the unit and 4 the value.
        val nameStr = attributeArray.getString(2)
        name = nameStr ?: "-"

        val valueStr = attributeArray.getString(4)
        value = valueStr ?: "-"

        val unitStr = attributeArray.getString(3)
        unit = unitStr ?: "-"

        val classificationId = attributeArray.getInt(
            1,
            IndexClassification.Unknown.id,
        )
        classification = IndexClassification.fromInt(classificationId)

        setSelectionState(isSelected)
        setIndicatorImage(classification)

        // Must come after the last attribute read, because the array may not be used once
        // recycled.
        attributeArray.recycle()

        // The registered listener reads the onClickListener property on each click, so assigning a
        // new lambda later takes effect without registering again.
        setOnClickListener {
            onClickListener(this)
        }
    }

    // Keeps the colors in step whenever the framework or a caller changes the selected state.
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setSelectionState(selected)
    }

    private fun setIndicatorImage(classification: IndexClassification) {
        val drawable = when (classification) {
            IndexClassification.Unknown -> ContextCompat.getDrawable(context, R.drawable.ic_circle_unknown_24dp)
            IndexClassification.Poor -> ContextCompat.getDrawable(context, R.drawable.ic_circle_poor_24dp)
            IndexClassification.Moderate -> ContextCompat.getDrawable(context, R.drawable.ic_circle_moderate_24dp)
            IndexClassification.Good -> ContextCompat.getDrawable(context, R.drawable.ic_circle_good_24dp)
        }

        indicatorImageView.setImageDrawable(drawable)
    }

    private fun setSelectionState(selected: Boolean) {
        if (selected) {
            setSelected()
        } else {
            setUnselected()
        }
    }

    // Selected shows text in unselectedColor on a background tinted selectedColor, and
    // setUnselected does the reverse; with the defaults that is white text on dark grey versus
    // dark grey text on white.
    private fun setSelected() {
        titleTextView.setTextColor(unselectedColor)
        valueTextView.setTextColor(unselectedColor)
        unitTextView.setTextColor(unselectedColor)
        setBackgroundTintList(ColorStateList.valueOf(selectedColor))
    }

    private fun setUnselected() {
        titleTextView.setTextColor(selectedColor)
        valueTextView.setTextColor(selectedColor)
        unitTextView.setTextColor(selectedColor)
        setBackgroundTintList(ColorStateList.valueOf(unselectedColor))
    }


    // Called with this view on each click; the default does nothing.
    var onClickListener: (IndexValueView) -> Unit = {}
}
