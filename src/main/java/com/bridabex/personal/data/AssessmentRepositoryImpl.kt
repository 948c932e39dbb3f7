/*
 * Exposes a user's assessments to the domain layer by reading from a local data source and
 * converting its results into domain types. Every method rewraps the domain ids into the
 * data-layer id types using their raw value. Reads come only from the local source. Edits and
 * deletions go to the remote source first and reach the local source only after the remote call
 * succeeds. Errors from either source are turned into domain errors by ErrorAdapter.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.AssessmentEntity
import com.bridabex.personal.domain.entities.ErrorEntity
import com.bridabex.personal.domain.repositories.AssessmentRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.threeten.bp.OffsetDateTime
import kotlin.time.Duration.Companion.seconds

/**
 * Both data sources are injected, and no other state is kept apart from the interval constant.
 */
class AssessmentRepositoryImpl @Inject constructor(
    private val localAssessmentDataSource: MutableAssessmentDataSource,
    private val remoteAssessmentDataSource: SynchronizableAssessmentDataSource,
) : AssessmentRepository {
    override fun getNumberOfAssessmentsForUser(
        userId: com.bridabex.personal.domain.entities.UserId,
    ): Flow<Response<Int>> {
        // The success lambda returns the count unchanged, so only the response wrapper type
        // changes.
        return localAssessmentDataSource.getNumberOfAssessmentsForUser(UserId(userId.value)).map { numberResponse ->
            numberResponse.mapSuccess {
                it
            }
        }
    }

    override fun getLastAssessmentStartTime(
        userId: com.bridabex.personal.domain.entities.UserId,
    ): Flow<Response<OffsetDateTime?>> {
        // Ticks once immediately and then periodically so the combined flow re-emits the start time
        val intervalFlow = flow {
            emit(Unit)

            // The loop never ends by itself. It stops only when the collector cancels, because
            // delay is a cancellable suspension point.
            while(true) {
                // 10L seconds becomes 10,000 ms between ticks.
                delay(SECONDS_BETWEEN_MEASUREMENT_START_STATE_UPDATES.seconds.inWholeMilliseconds)
                emit(Unit)
            }
        }
        // combine emits only after both flows have emitted, and again whenever either one emits.
        // The immediate first tick means a stored value appears without waiting 10 s. After that,
        // the latest start time is emitted again at about 10 s, 20 s and so on, even when it has
        // not changed.
        return localAssessmentDataSource.getLatestAssessmentStartTime(UserId(userId.value))
            .map { startTimeResponseData ->
                startTimeResponseData.mapSuccess { it }
            }
            .combine(intervalFlow) { startTimeResponse, _ ->
                startTimeResponse
            }
    }

    override fun getAllAssessmentsForUser(
        userId: com.bridabex.personal.domain.entities.UserId,
    ): Flow<Response<List<AssessmentEntity>>> {
        // Reads through getAllAssessmentsForUser and converts each storage entity with
        // AssessmentAdapter.
        return localAssessmentDataSource.getAllAssessmentsForUser(UserId(userId.value)).map { assessmentStorageEntityList ->
            assessmentStorageEntityList.mapSuccess { list ->
                list.map { AssessmentAdapter.toAssessmentEntity(it) }
            }
        }
    }

    override fun getAllAssessmentsForUserFlow(
        userId: com.bridabex.personal.domain.entities.UserId,
    ): Flow<Response<List<AssessmentEntity>>> {
        // Maps results the same way as getAllAssessmentsForUser but reads through the local
        // source's Flow variant.
        return localAssessmentDataSource.getAllAssessmentsForUserFlow(UserId(userId.value)).map { assessmentStorageEntityList ->
            assessmentStorageEntityList.mapSuccess { list ->
                list.map { AssessmentAdapter.toAssessmentEntity(it) }
            }
        }
    }

    override suspend fun updateAssessmentComment(assessmentId: com.bridabex.personal.domain.entities.AssessmentId, previousComment: String?, comment: String?): Response<AssessmentEntity> {
        // Update remote first
        when (val remoteResponse = remoteAssessmentDataSource.updateAssessmentComment(AssessmentId(assessmentId.value), previousComment, comment)) {
            is FailureResponseData -> {
                // Returning here leaves the local copy untouched when the remote update fails.
                return Response.failure(ErrorAdapter.toErrorEntity(remoteResponse.error))
            }
            is SuccessResponseData -> {}
        }

        // Then update local
        when (val localResponse = localAssessmentDataSource.updateAssessmentComment(AssessmentId(assessmentId.value), previousComment, comment)) {
            is FailureResponseData -> {
                // When this branch is reached, the remote update has already succeeded, and
                // nothing here reverts it.
                return Response.failure(ErrorAdapter.toErrorEntity(localResponse.error))
            }
            is SuccessResponseData -> {}
        }

        // Reads the assessment back from the local source so the caller receives the stored state
        // after both updates.
        return when (val assessmentResponse = localAssessmentDataSource.getAssessment(AssessmentId(assessmentId.value))) {
            is FailureResponseData -> Response.failure(ErrorAdapter.toErrorEntity(assessmentResponse.error))
            is SuccessResponseData -> {
                // A successful read with null data is reported as NotFound.
                assessmentResponse.data?.let { assessmentEntity ->
                    Response.success(AssessmentAdapter.toAssessmentEntity(assessmentEntity))
                } ?: Response.failure(ErrorEntity.NotFound(Exception("Assessment not found"), "Assessment not found"))
            }
        }
    }

    /**
     * Deletion disables the assessment on each source, remote first and then local, with the same
     * early return on failure.
     */
    override suspend fun deleteAssessment(assessmentId: com.bridabex.personal.domain.entities.AssessmentId): Response<Unit> {
        // Update remote first
        when (val remoteResponse = remoteAssessmentDataSource.disableAssessment(AssessmentId(assessmentId.value))) {
            is FailureResponseData -> return Response.failure(ErrorAdapter.toErrorEntity(remoteResponse.error))
            is SuccessResponseData -> {}
        }

        // Then update local
        return when (val localResponse = localAssessmentDataSource.disableAssessment(AssessmentId(assessmentId.value))) {
            is FailureResponseData -> Response.failure(ErrorAdapter.toErrorEntity(localResponse.error))
            is SuccessResponseData -> Response.success(Unit)
        }
    }

    companion object {
        /**
         * Interval used by getLastAssessmentStartTime to re-emit the start time.
         */
        private const val SECONDS_BETWEEN_MEASUREMENT_START_STATE_UPDATES = 10L
    }
}
