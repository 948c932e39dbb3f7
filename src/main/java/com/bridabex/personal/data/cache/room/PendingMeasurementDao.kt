/*
 * Room access for pending measurements. It can insert, delete, or read one row or all rows. It
 * also exposes a row count as a Flow that emits again whenever the table changes.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface PendingMeasurementDao {

    /**
     * REPLACE overwrites any existing row that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPendingMeasurement(pendingMeasurement: PendingMeasurement)

    @Delete
    suspend fun deletePendingMeasurement(pendingMeasurement: PendingMeasurement)

    @Query("DELETE FROM PendingMeasurement")
    suspend fun deleteAll()

    @Query("SELECT * FROM PendingMeasurement")
    suspend fun getAllPendingMeasurements(): List<PendingMeasurement>

    @Transaction
    @Query("SELECT * FROM PendingMeasurement WHERE id = :measurementId")
    suspend fun getPendingMeasurement(measurementId: String): PendingMeasurementWithQuestionnaireAnswers

    @Query("SELECT count(*) FROM PendingMeasurement")
    fun numberOfPendingMeasurements(): Flow<Int>
}
