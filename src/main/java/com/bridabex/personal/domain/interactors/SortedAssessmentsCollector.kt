/*
 * Forwards each assessment list response to the wrapped collector, replacing a successful list
 * with a new copy sorted in ascending start time.
 */
package com.bridabex.personal.domain.interactors

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.AssessmentEntity
import kotlinx.coroutines.flow.FlowCollector

class SortedAssessmentsCollector internal constructor(private val collector: FlowCollector<Response<List<AssessmentEntity>>>) :
    FlowCollector<Response<List<AssessmentEntity>>> {

    override suspend fun emit(value: Response<List<AssessmentEntity>>) {
        // Failures pass through as the same object because input and output types match, and
        // sortedWith is stable, so equal start times keep their upstream order.
        return collector.emit(when (value) {
            is SuccessResponse -> Response.success(value.data.sortedWith(AssessmentStartTimeComparator()))
            is FailureResponse -> value
        })
    }

}
