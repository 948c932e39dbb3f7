/*
 * Declares one suspending call that takes measurement data and answers with a payload-free
 * ResponseData.
 */
package com.bridabex.personal.data

interface AnalysingMeasurementDataSource {
    suspend fun analysePendingMeasurement(measurementData: MeasurementData): ResponseData<Unit>
}
