/*
 * Room DAO for the assessment table. Writes replace rows whole inside transactions, and reads come
 * either as one-shot values or as Flows that Room re-runs whenever the table changes.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

@Dao
abstract class AssessmentDao {
    @Insert(onConflict = OnConflictStrategy.FAIL)
    abstract suspend fun insertAssessment(assessment: Assessment)

    @Update
    abstract suspend fun updateAssessment(assessment: Assessment)

    /**
     * Deleting by primary key first keeps the FAIL insert from hitting a conflict, and the delete
     * does nothing if the row is absent. The transaction means readers never see the row missing.
     */
    @Transaction
    open suspend fun upsertAssessment(assessment: Assessment) {
        deleteAssessment(assessment)
        insertAssessment(assessment)
    }

    @Delete
    abstract suspend fun deleteAssessment(assessment: Assessment)

    /**
     * One outer transaction wraps the per-row transactions, so if any insert fails the whole list
     * rolls back. An empty list changes nothing.
     */
    @Transaction
    open suspend fun upsertAssessments(assessments: List<Assessment>) {
        assessments.forEach { upsertAssessment(it) }
    }

    /**
     * MAX over no rows gives null. This call neither suspends nor returns a Flow, so it blocks and
     * must be called off the main thread, as must updateComment.
     */
    @Query("SELECT MAX(modified_at) FROM assessment WHERE user_id=:userId")
    abstract fun getLatestAssessmentModificationTimeForUser(userId: String): Instant?

    @Query("SELECT * FROM assessment WHERE id = :id")
    abstract suspend fun getAssessment(id: String): Assessment?

    @Query("SELECT * FROM assessment")
    abstract fun getAllAssessments(): Flow<List<Assessment>>

    @Query("SELECT * FROM assessment WHERE user_id=:userId")
    abstract fun getAllAssessmentsForUser(userId: String): Flow<List<Assessment>>

    @Query("SELECT COUNT(*) FROM assessment WHERE user_id=:userId")
    abstract fun getNumberOfAssessmentsForUser(userId: String): Flow<Int>

    @Query("UPDATE assessment SET disabled = true WHERE id = :id")
    abstract suspend fun disableAssessment(id: String)

    @Query("UPDATE assessment SET comment = :comment WHERE id = :id")
    abstract fun updateComment(id: String, comment: String?)

    @Query("DELETE FROM assessment")
    abstract suspend fun deleteAll()

    /**
     * Only enabled assessments with NO_TAG count. The newest start_time wins; with none, null.
     */
    @Query(
        """
        SELECT start_time
        FROM assessment a
        WHERE a.user_id = :userId AND a.exercise_tag == 'NO_TAG' AND a.disabled == false
        ORDER BY a.start_time DESC
        LIMIT 1 
        """
    )
    abstract fun getLatestAssessmentStartTime(userId: String): Flow<OffsetDateTime?>
}
