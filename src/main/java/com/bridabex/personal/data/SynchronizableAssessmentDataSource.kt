/*
 * Extends AssessmentDataSource with a suspending fetch of a user's activities modified after an
 * Instant.
 */
package com.bridabex.personal.data

import org.threeten.bp.Instant

interface SynchronizableAssessmentDataSource : AssessmentDataSource {
    suspend fun getModifiedAssessmentsForUser(
        userId: UserId,
        modifiedAfter: Instant,
        count: Int
    ): ResponseData<ActivitiesForUser>
}
