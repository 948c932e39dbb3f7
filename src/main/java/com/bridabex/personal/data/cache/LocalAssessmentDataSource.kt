/*
 * Implements the assessment data source on local Room DAOs, where each assessment is stored as one
 * assessment row plus separate index rows keyed by the assessment id. AssessmentAdapter and
 * IndexAdapter convert these rows to and from AssessmentData. Suspend methods switch to the IO
 * dispatcher and wrap their outcome in ResponseData.success. Flow methods map each value the DAO
 * emits into ResponseData.success. No method here catches exceptions, so a DAO failure reaches the
 * caller as a thrown exception, not as a failed ResponseData.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.common.CoroutineDispatchProvider
import com.bridabex.personal.data.AssessmentData
import com.bridabex.personal.data.AssessmentId
import com.bridabex.personal.data.MutableAssessmentDataSource
import com.bridabex.personal.data.ResponseData
import com.bridabex.personal.data.UserId
import com.bridabex.personal.data.cache.room.AssessmentDao
import com.bridabex.personal.data.cache.room.AssessmentIndexes
import com.bridabex.personal.data.cache.room.AssessmentWithIndexesDao
import com.bridabex.personal.data.cache.room.IndexDao
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

class LocalAssessmentDataSource @Inject constructor(
    private val assessmentDao: AssessmentDao,
    private val indexDao: IndexDao,
    private val assessmentWithIndexesDao: AssessmentWithIndexesDao,
    private val dispatchProvider: CoroutineDispatchProvider
) : MutableAssessmentDataSource {
    override fun getNumberOfAssessmentsForUser(userId: UserId): Flow<ResponseData<Int>> {
        // flowOn only affects the operators above it, so the DAO query runs on IO while the map
        // below runs in the collector's context.
        return assessmentDao.getNumberOfAssessmentsForUser(userId.value)
            .flowOn(dispatchProvider.io())
            .map { count ->
                ResponseData.success(count)
            }
    }

    override suspend fun disableAssessment(assessmentId: AssessmentId): ResponseData<Unit> =
        withContext(dispatchProvider.io()) {
            assessmentDao.disableAssessment(assessmentId.value)
            ResponseData.success(Unit)
        }

    override suspend fun getAssessment(assessmentId: AssessmentId): ResponseData<AssessmentData?> =
        withContext(dispatchProvider.io()) {
            val assessmentWithIndexes = assessmentWithIndexesDao.getAssessment(assessmentId.value)
            // A missing assessment comes back as success(null), not as a failure, so callers must
            // check the value to tell "not found" from a hit.
            ResponseData.success(assessmentWithIndexes?.let { AssessmentAdapter.fromAssessmentWithIndexes(it) })
        }

    override fun getAllAssessmentsForUser(userId: UserId): Flow<ResponseData<List<AssessmentData>>> {
        return assessmentWithIndexesDao.getAllAssessmentsForUser(userId.value)
            .flowOn(dispatchProvider.io())
            .map { list ->
                ResponseData.success(list.map { AssessmentAdapter.fromAssessmentWithIndexes(it) })
            }
    }

    override fun getAllAssessmentsForUserFlow(userId: UserId): Flow<ResponseData<List<AssessmentData>>> {
        // This method applies no flowOn, so the DAO flow runs in the collector's context unless
        // that flow changes context itself.
        return assessmentWithIndexesDao.getAllAssessmentsForUserFlow(userId.value)
            .map { list -> ResponseData.success(list.map { AssessmentAdapter.fromAssessmentWithIndexes(it) }) }
    }

    override suspend fun insertAssessment(assessmentData: AssessmentData): ResponseData<Unit> =
        withContext(dispatchProvider.io()) {
            assessmentDao.insertAssessment(AssessmentAdapter.toAssessment(assessmentData))
            // Every index row is built with the assessment's own id as its owner key, so the rows
            // stay linked to the assessment inserted just above.
            indexDao.insertIndexes(assessmentData.indexes.map {
                IndexAdapter.toIndex(
                    assessmentData.id.value,
                    it
                )
            })
            ResponseData.success(Unit)
        }

    override suspend fun updateAssessment(assessmentData: AssessmentData): ResponseData<Unit> =
        withContext(dispatchProvider.io()) {
            assessmentDao.updateAssessment(AssessmentAdapter.toAssessment(assessmentData))
            // The stored index set is replaced wholesale: deleting first then inserting means an
            // index missing from assessmentData is gone afterwards. For example, if three indexes
            // are stored and the data holds two, only those two remain.
            indexDao.deleteIndexesForAssessment(assessmentData.id.value)
            indexDao.insertIndexes(assessmentData.indexes.map {
                IndexAdapter.toIndex(
                    assessmentData.id.value,
                    it
                )
            })
            ResponseData.success(Unit)
        }

    override suspend fun upsertAssessment(assessmentData: AssessmentData): ResponseData<Unit> =
        withContext(dispatchProvider.io()) {
            assessmentDao.upsertAssessment(AssessmentAdapter.toAssessment(assessmentData))
            // The id and its index list go in as one AssessmentIndexes group, and what happens to
            // stored indexes absent from the list depends on upsertIndexes.
            indexDao.upsertIndexes(
                AssessmentIndexes(
                    assessmentData.id.value,
                    assessmentData.indexes.map { IndexAdapter.toIndex(assessmentData.id.value, it) }
                )
            )
            ResponseData.success(Unit)
        }

    override suspend fun upsertAssessments(assessments: List<AssessmentData>): ResponseData<Unit> =
        withContext(dispatchProvider.io()) {
            assessmentDao.upsertAssessments(assessments.map { AssessmentAdapter.toAssessment(it) })
            // Builds one AssessmentIndexes per assessment and sends them all in a single call. For
            // an empty assessments list, both DAO calls receive empty lists.
            indexDao.upsertIndexes(assessments.map { assessmentData ->
                AssessmentIndexes(
                    assessmentData.id.value,
                    assessmentData.indexes.map {
                        IndexAdapter.toIndex(
                            assessmentData.id.value,
                            it
                        )
                    })
            })
            ResponseData.success(Unit)
        }

    override suspend fun deleteAssessment(assessmentData: AssessmentData): ResponseData<Unit> =
        withContext(dispatchProvider.io()) {
            // Only assessmentDao is called here; no index rows are removed by this method itself.
            assessmentDao.deleteAssessment(AssessmentAdapter.toAssessment(assessmentData))
            ResponseData.success(Unit)
        }

    override suspend fun deleteAll(): ResponseData<Unit> =
        withContext(dispatchProvider.io()) {
            // As with deleteAssessment, only the assessment table is cleared through this call.
            assessmentDao.deleteAll()
            ResponseData.success(Unit)
        }

    override suspend fun getLatestAssessmentModificationTimeForUser(userId: UserId): ResponseData<Instant?> =
        withContext(dispatchProvider.io()) {
            val modificationTime =
                assessmentDao.getLatestAssessmentModificationTimeForUser(userId.value)
            // A null time is passed through unchanged as success(null).
            ResponseData.success(modificationTime)
        }

    override fun getLatestAssessmentStartTime(userId: UserId): Flow<ResponseData<OffsetDateTime?>> {
        return assessmentDao.getLatestAssessmentStartTime(userId.value)
            .flowOn(dispatchProvider.io())
            .map { startTime -> ResponseData.success(startTime) }
    }

    override suspend fun updateAssessmentComment(
        assessmentId: AssessmentId,
        previousComment: String?,
        comment: String?
    ): ResponseData<Unit> =
        withContext(dispatchProvider.io()) {
            // The comment may be null and is written exactly as given, replacing any stored value.
            assessmentDao.updateComment(assessmentId.value, comment)
            ResponseData.success(Unit)
        }
}
