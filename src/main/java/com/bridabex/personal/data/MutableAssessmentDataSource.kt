/*
 * Extends AssessmentDataSource with write, delete and lookup operations for assessments.
 * Suspending methods return a single ResponseData result. The Flow methods stream results for one
 * UserId, each emission wrapped in ResponseData.
 */
package com.bridabex.personal.data

import kotlinx.coroutines.flow.Flow
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

interface MutableAssessmentDataSource : AssessmentDataSource {

    suspend fun upsertAssessment(assessmentData: AssessmentData): ResponseData<Unit>

    suspend fun updateAssessment(assessmentData: AssessmentData): ResponseData<Unit>

    suspend fun upsertAssessments(assessments: List<AssessmentData>): ResponseData<Unit>

    suspend fun deleteAssessment(assessmentData: AssessmentData): ResponseData<Unit>

    /**
     * A successful response can still hold null, so callers must handle a missing assessment
     * separately from a failure.
     */
    suspend fun getAssessment(assessmentId: AssessmentId): ResponseData<AssessmentData?>

    suspend fun deleteAll(): ResponseData<Unit>

    fun getAllAssessmentsForUserFlow(userId: UserId): Flow<ResponseData<List<AssessmentData>>>

    fun getLatestAssessmentStartTime(userId: UserId): Flow<ResponseData<OffsetDateTime?>>

    suspend fun getLatestAssessmentModificationTimeForUser(userId: UserId): ResponseData<Instant?>

    fun getAllAssessmentsForUser(userId: UserId): Flow<ResponseData<List<AssessmentData>>>

}
