/*
 * Implements the measurement use cases by handing each call to the injected repository. Only the
 * pending check adds logic: it turns the repository's stream of pending counts into a yes/no
 * stream and passes failures through unchanged.
 */
package com.bridabex.personal.domain.interactors

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.MeasurementId
import com.bridabex.personal.domain.repositories.MeasurementRepository
import com.bridabex.personal.domain.usecases.MeasurementUseCases
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MeasurementInteractors @Inject constructor(
  private val measurementRepository: MeasurementRepository
) : MeasurementUseCases {

  /**
   * Each count emission is mapped on its own, so 3 becomes success(true) and 0 becomes
   * success(false).
   */
  override fun hasPendingMeasurements(): Flow<Response<Boolean>> =
    measurementRepository.numberOfPendingMeasurements().map { response ->
      when (response) {
        is SuccessResponse -> Response.success(response.data > 0)
        is FailureResponse -> Response.failure<Boolean>(response.error)
      }
    }

  override suspend fun getPendingMeasurements() =
    measurementRepository.getPendingMeasurements()

  override suspend fun getPendingMeasurement(measurementId: MeasurementId) =
    measurementRepository.getPendingMeasurement(measurementId)
}
