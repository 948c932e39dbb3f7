/*
 * Declares Room read queries that load assessments together with their indexes, either once by id
 * or as Flows that emit again whenever the tables change, with the newest completedAt first.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface AssessmentWithIndexesDao {

    @Transaction
    @Query("SELECT * FROM assessment WHERE id = :id")
    suspend fun getAssessment(id: String): AssessmentWithIndexes?

    @Transaction
    @Query("SELECT * FROM assessment WHERE userId = :userId order by completedAt desc")
    fun getAllAssessmentsForUserFlow(userId: String): Flow<List<AssessmentWithIndexes>>

    @Transaction
    @Query("SELECT * FROM assessment where userId = :userId order by completedAt desc")
    fun getAllAssessmentsForUser(userId: String): Flow<List<AssessmentWithIndexes>>

    @Transaction
    @Query("SELECT * FROM assessment order by completedAt desc")
    fun getAllAssessments(): Flow<List<AssessmentWithIndexes>>

}
