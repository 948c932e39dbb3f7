/*
 * Storage contract for assessments. The assessment count for a user is exposed as a Flow of
 * responses. Insert, disable and comment update are suspending calls, and each one returns a
 * ResponseData.
 */
package com.bridabex.personal.data

import kotlinx.coroutines.flow.Flow

interface AssessmentDataSource {
    fun getNumberOfAssessmentsForUser(userId: UserId): Flow<ResponseData<Int>>
    suspend fun insertAssessment(assessmentData: AssessmentData): ResponseData<Unit>
    suspend fun disableAssessment(assessmentId: AssessmentId): ResponseData<Unit>
    suspend fun updateAssessmentComment(
        assessmentId: AssessmentId,
        previousComment: String?,
        comment: String?
    ): ResponseData<Unit>
}
