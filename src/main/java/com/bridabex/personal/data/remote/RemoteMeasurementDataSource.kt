/*
 * Uploads a pending measurement to the cloud API. The measurement is converted by
 * MeasurementAdapter first, and the call runs through safeApiCall on the IO dispatcher.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.common.CoroutineDispatchProvider
import com.bridabex.personal.data.AnalysingMeasurementDataSource
import com.bridabex.personal.data.MeasurementData
import com.bridabex.personal.data.ResponseData
import javax.inject.Inject

class RemoteMeasurementDataSource @Inject constructor(
    private val cloudApiService: CloudApiService,
    private val dispatchProvider: CoroutineDispatchProvider
) : AnalysingMeasurementDataSource {

	override suspend fun analysePendingMeasurement(measurementData: MeasurementData): ResponseData<Unit> {
		return safeApiCall(dispatchProvider.io()) {
			cloudApiService.uploadMeasurement(
				MeasurementAdapter.toMeasurementUpload(measurementData)
			)
			// Success carries no data, and the value returned by uploadMeasurement is discarded.
			return@safeApiCall ResponseData.success(Unit)
		}
	}
}
