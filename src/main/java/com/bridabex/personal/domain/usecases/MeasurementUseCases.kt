/*
 * Defines pending measurement operations for the layer above.
 */
package com.bridabex.personal.domain.usecases

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.Measurement
import com.bridabex.personal.domain.entities.MeasurementId
import com.bridabex.personal.domain.entities.MeasurementIdentity
import kotlinx.coroutines.flow.Flow

interface MeasurementUseCases {
    /**
     * Reports only whether any pending measurements exist, as a Boolean rather than the
     * repository's Int count.
     */
    fun hasPendingMeasurements(): Flow<Response<Boolean>>
    suspend fun getPendingMeasurements(): Response<List<MeasurementIdentity>>
    suspend fun getPendingMeasurement(measurementId: MeasurementId): Response<Measurement>
}
