/*
 * Serves the domain measurement repository from MeasurementDataSource and turns each data-layer
 * response into a domain Response. Success payloads pass through MeasurementInfoDataAdapter or
 * MeasurementDataAdapter, and every failure goes through ErrorAdapter.toErrorEntity, so callers
 * see only domain types. The pending count is streamed as a Flow, while the list and single
 * lookups are one-shot suspend calls.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.Measurement
import com.bridabex.personal.domain.entities.MeasurementId
import com.bridabex.personal.domain.entities.MeasurementIdentity
import com.bridabex.personal.domain.repositories.MeasurementRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Gets its data source by constructor injection and keeps no other state.
 */
internal class MeasurementRepositoryImpl @Inject constructor(
    private val measurementDataSource: MeasurementDataSource
): MeasurementRepository {
    /**
     * Maps each emission separately, so a failed count arrives as a failure value inside the flow
     * and is not thrown as an exception.
     */
    override fun numberOfPendingMeasurements(): Flow<Response<Int>> {
        return measurementDataSource.numberOfPendingMeasurements()
            .map { response ->
                when (response) {
                    is SuccessResponseData -> com.bridabex.personal.domain.Response.success(response.data)
                    is FailureResponseData -> com.bridabex.personal.domain.Response.failure(ErrorAdapter.toErrorEntity(
                        errorData = response.error
                    ))
                }
            }
    }

    /**
     * An empty list from the data source comes back as a successful empty list.
     */
    override suspend fun getPendingMeasurements(): Response<List<MeasurementIdentity>> {
        return when (val response = measurementDataSource.getAllPendingMeasurements()) {
            is SuccessResponseData -> Response.success(response.data.map{MeasurementInfoDataAdapter.toMeasurementIdentity(it)})
            is FailureResponseData  -> Response.failure(ErrorAdapter.toErrorEntity(
                errorData = response.error
            ))
        }
    }

    /**
     * The domain id is rewrapped as the data-layer MeasurementId with the same value before the
     * lookup.
     */
    override suspend fun getPendingMeasurement(measurementId: MeasurementId): Response<Measurement> {
        return when (val response = measurementDataSource.getPendingMeasurement(
            measurementId = com.bridabex.personal.data.MeasurementId(measurementId.value))) {
            is SuccessResponseData -> Response.success(MeasurementDataAdapter.toMeasurement(response.data))
            is FailureResponseData  -> Response.failure(ErrorAdapter.toErrorEntity(response.error))
        }
    }
}
