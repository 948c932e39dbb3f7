/*
 * Defines the data access for a user's assessments. Reads are Flows of Response values that
 * callers collect over time. Deletion and comment edits are suspending one-shot calls that return
 * a single Response.
 */
package com.bridabex.personal.domain.repositories

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.AssessmentEntity
import com.bridabex.personal.domain.entities.AssessmentId
import com.bridabex.personal.domain.entities.UserId
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.OffsetDateTime

interface AssessmentRepository {
    suspend fun deleteAssessment(assessmentId: AssessmentId): Response<Unit>
    fun getAllAssessmentsForUserFlow(userId: UserId): Flow<Response<List<AssessmentEntity>>>
    fun getAllAssessmentsForUser(userId: UserId): Flow<Response<List<AssessmentEntity>>>
    /**
     * The nullable OffsetDateTime lets a successful Response carry no start time at all, so
     * callers must handle null apart from a failed Response.
     */
    fun getLastAssessmentStartTime(userId: UserId): Flow<Response<OffsetDateTime?>>
    /**
     * Both the previous and the new comment are passed, and either may be null; the call returns
     * the updated assessment entity, not Unit.
     */
    suspend fun updateAssessmentComment(assessmentId: AssessmentId, previousComment: String?, comment: String?): Response<AssessmentEntity>
    fun getNumberOfAssessmentsForUser(userId: UserId): Flow<Response<Int>>
}
