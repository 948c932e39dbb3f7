/*
 * Cold flow adapter: each collect call collects the upstream assessment list flow once, through a
 * new SortedAssessmentsCollector, so downstream sees successful lists only in sorted order.
 */
package com.bridabex.personal.domain.interactors

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.AssessmentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortedAssessmentsFlow internal constructor(private val flow: Flow<Response<List<AssessmentEntity>>>) :
    Flow<Response<List<AssessmentEntity>>> {

    override suspend fun collect(collector: FlowCollector<Response<List<AssessmentEntity>>>) {
        flow.collect(SortedAssessmentsCollector(collector))
    }

}
