/*
 * Implements the assessment use cases by passing each call to the injected repository, adding
 * behaviour in only two places. The measurement start check wraps the repository's last-start-time
 * flow in MeasurementStartStateFlow. The full assessment list wraps the repository flow in
 * SortedAssessmentsFlow, so each successful list arrives ordered by start time. Count, comment
 * update and delete return the repository result unchanged, and no state is kept between calls.
 */
package com.bridabex.personal.domain.interactors

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.AssessmentEntity
import com.bridabex.personal.domain.entities.AssessmentId
import com.bridabex.personal.domain.entities.MeasurementStartState
import com.bridabex.personal.domain.entities.UserId
import com.bridabex.personal.domain.repositories.AssessmentRepository
import com.bridabex.personal.domain.usecases.AssessmentUseCases
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.Duration

class AssessmentInteractors @Inject constructor(private val assessmentRepository: AssessmentRepository) :
    AssessmentUseCases {

    override fun getNumberOfAssessmentsForUser(userId: UserId): Flow<Response<Int>> {
        return assessmentRepository.getNumberOfAssessmentsForUser(userId)
    }

    /**
     * The OK-or-wait decision is made against the clock when each value is emitted during
     * collection, not when this method is called.
     */
    override fun getCanStartMeasurement(userId: UserId): Flow<Response<out MeasurementStartState>> {
        return MeasurementStartStateFlow(assessmentRepository.getLastAssessmentStartTime(userId))
    }

    override fun getAllAssessmentsForUser(userId: UserId): Flow<Response<List<AssessmentEntity>>> {
        return SortedAssessmentsFlow(assessmentRepository.getAllAssessmentsForUser(userId))
    }

    /**
     * Updates comments on an existing assessment.
     *
     * @param assessmentId Assessment in need of an comment-update.
     * @param previousComment Old comment.
     * @param comment Updated comment to store.
     * @return Updated assessment on success. Otherwise error.
     */
    override suspend fun updateAssessmentComment(
        assessmentId: AssessmentId,
        previousComment: String?,
        comment: String?
    ): Response<AssessmentEntity> {
        return assessmentRepository.updateAssessmentComment(assessmentId, previousComment, comment)
    }

    /**
     * Removes given assessment from the system.
     */
    override suspend fun deleteAssessment(assessmentId: AssessmentId): Response<Unit> {
        return assessmentRepository.deleteAssessment(assessmentId)
    }

    companion object {
        /**
         * Gap added to the last start time by MeasurementStartStateCollector, and also reported
         * back as the recommended interval in the wait state.
         */
        internal val RECOMMENDED_MINIMUM_TIME_BETWEEN_MEASUREMENTS: Duration = Duration.ofMinutes(10L)
    }
}
