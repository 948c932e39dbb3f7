/*
 * Gives access to measurements that are still pending. The count is a Flow that can be watched.
 * The list of identities and a single full Measurement are fetched by suspending calls.
 */
package com.bridabex.personal.domain.repositories

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.Measurement
import com.bridabex.personal.domain.entities.MeasurementId
import com.bridabex.personal.domain.entities.MeasurementIdentity
import kotlinx.coroutines.flow.Flow

interface MeasurementRepository {
    /**
     * Emits a count wrapped in Response, not a Boolean, so callers can show how many measurements
     * are waiting.
     */
    fun numberOfPendingMeasurements(): Flow<Response<Int>>
    suspend fun getPendingMeasurements(): Response<List<MeasurementIdentity>>
    suspend fun getPendingMeasurement(measurementId: MeasurementId): Response<Measurement>
}
