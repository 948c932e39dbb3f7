package com.bridabex.personal.domain.interactors

import com.bridabex.personal.domain.entities.AssessmentEntity

/**
 * Compares assessments by their start time in ascending order.
 */
class AssessmentStartTimeComparator<T> : Comparator<T> {
    /**
     * Both sides are cast to AssessmentEntity, so any other T throws ClassCastException.
     */
    override fun compare(lhs: T, rhs: T): Int {
        return compareValues(
            (lhs as AssessmentEntity).startTimeInLocalTime,
            (rhs as AssessmentEntity).startTimeInLocalTime
        )
    }
}
