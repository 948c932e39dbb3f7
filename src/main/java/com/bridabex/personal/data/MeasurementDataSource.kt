/*
 * Defines storage for measurements awaiting handling. Saving metadata returns the new id, and
 * pending measurements can be counted as a flow, listed, fetched singly by id and deleted.
 */
package com.bridabex.personal.data

import kotlinx.coroutines.flow.Flow

interface MeasurementDataSource {

    suspend fun saveMeasurement(measurementMetadata: MeasurementMetadata): ResponseData<MeasurementInfoData>

    fun numberOfPendingMeasurements(): Flow<ResponseData<Int>>

    suspend fun getAllPendingMeasurements(): ResponseData<List<MeasurementInfoData>>
    suspend fun getPendingMeasurement(measurementId: MeasurementId): ResponseData<MeasurementData>

    suspend fun deletePendingMeasurement(measurementData: MeasurementData): ResponseData<Unit>
    suspend fun deleteAllPendingMeasurements(): ResponseData<Unit>
}
