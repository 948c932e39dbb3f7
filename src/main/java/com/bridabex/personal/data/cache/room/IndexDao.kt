/*
 * Room DAO for index rows, offering plain queries, inserts, updates and deletes, plus
 * upsertIndexes, which replaces an assessment's whole set of indexes by deleting its rows and then
 * inserting the new list inside one transaction.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class IndexDao {

    @Query("SELECT * FROM indexes where assessmentId = :assessmentId ORDER BY name")
    abstract suspend fun getAllIndexesForAssessment(assessmentId: String): List<Index>

    @Insert
    abstract suspend fun insertIndex(index: Index)

    @Insert
    abstract suspend fun insertIndexes(indexes: List<Index>)

    @Update
    abstract suspend fun updateIndex(index: Index)

    @Delete
    abstract suspend fun deleteIndex(index: Index)

    @Query("DELETE FROM indexes")
    abstract suspend fun deleteAll()

    @Query("SELECT * FROM indexes WHERE id = :id")
    abstract suspend fun getIndex(id: Long): Index

    @Query("SELECT * FROM indexes order by name")
    abstract suspend fun getAllIndexes(): List<Index>

    @Query("DELETE FROM indexes WHERE assessmentId = :assessmentId")
    abstract suspend fun deleteIndexesForAssessment(assessmentId: String)

    /**
     * One transaction covers the whole list, so a failing insert rolls back every delete and
     * insert made for it; an empty list changes nothing.
     */
    @Transaction
    open suspend fun upsertIndexes(indexesList: List<AssessmentIndexes>) {
        // If the list holds two entries with the same assessmentId, the later delete removes the
        // rows the earlier one inserted, leaving only the last entry's indexes.
        indexesList.forEach {
            deleteIndexesForAssessment(it.assessmentId)
            insertIndexes(it.indexes)
        }
    }

    @Transaction
    open suspend fun upsertIndexes(assessmentIndexes: AssessmentIndexes) {
        // Deleting first ensures no stale index survives; the new rows are inserted as given, so
        // each one keeps its own assessmentId and id.
        deleteIndexesForAssessment(assessmentIndexes.assessmentId)
        insertIndexes(assessmentIndexes.indexes)
    }
}
