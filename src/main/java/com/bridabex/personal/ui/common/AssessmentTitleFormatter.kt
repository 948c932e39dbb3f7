/*
 * Builds a one-line title for an assessment from its local start time, a dash and a before- or
 * after-training label taken from string resources. A null assessment gives an empty title.
 */
package com.bridabex.personal.ui.common

import android.content.Context
import com.bridabex.personal.R
import com.bridabex.personal.presentation.common.AssessmentTitle
import com.bridabex.personal.presentation.common.ExerciseTag
import org.threeten.bp.format.DateTimeFormatter

class AssessmentTitleFormatter(private val context: Context) {

    fun formatTitle(assessmentTitle: AssessmentTitle?): CharSequence {
        if (assessmentTitle == null) {
            return ""
        }

        // The pattern gives short day and month names, an unpadded day of month and a 24-hour
        // time. A new formatter is built on each call.
        val formatter = DateTimeFormatter.ofPattern("eee d MMM yyy HH:mm")

        val dateAndTimeString = assessmentTitle.startTimeInLocalTime.format(formatter)

        // Using %s turns the label into plain text, so any styling in the string resource is not
        // kept in the result.
        return String.format("%s - %s",
            dateAndTimeString,
            assessmentTitle.exerciseTag.tagString())
    }

    /**
     * The when is used as an expression and has no else branch, so adding an ExerciseTag value
     * stops this compiling until the new value gets a label here.
     */
    private fun ExerciseTag.tagString() : CharSequence {
        return when(this) {
            ExerciseTag.BEFORE_EXERCISE -> context.getText(R.string.windows_of_trainability_assessment_before_training)
            ExerciseTag.AFTER_EXERCISE -> context.getText(R.string.windows_of_trainability_assessment_after_training)
        }
    }

}
