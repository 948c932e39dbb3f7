/*
 * Defines the assessment operations offered to the layer above, mostly mirroring
 * AssessmentRepository. It adds getCanStartMeasurement, which reports whether a user may begin a
 * new measurement.
 */
package com.bridabex.personal.domain.usecases

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.AssessmentEntity
import com.bridabex.personal.domain.entities.AssessmentId
import com.bridabex.personal.domain.entities.MeasurementStartState
import com.bridabex.personal.domain.entities.UserId
import kotlinx.coroutines.flow.Flow

interface AssessmentUseCases {
    suspend fun deleteAssessment(assessmentId: AssessmentId): Response<Unit>
    fun getAllAssessmentsForUser(userId: UserId): Flow<Response<List<AssessmentEntity>>>
    /**
     * The out projection lets the Flow emit Responses of any MeasurementStartState subtype.
     */
    fun getCanStartMeasurement(userId: UserId): Flow<Response<out MeasurementStartState>>
    suspend fun updateAssessmentComment(assessmentId: AssessmentId, previousComment: String?, comment: String?): Response<AssessmentEntity>
    fun getNumberOfAssessmentsForUser(userId: UserId): Flow<Response<Int>>
}
