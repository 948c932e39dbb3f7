/*
 * Turns each last-start-time response into a measurement start state and forwards it to the
 * wrapped collector, one output per input. Failures keep their error, while successes compare the
 * last start plus the recommended gap with the current time.
 */
package com.bridabex.personal.domain.interactors

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.MeasurementStartState
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

class MeasurementStartStateCollector internal constructor(private val collector: FlowCollector<Response<MeasurementStartState>>) :
    FlowCollector<Response<OffsetDateTime?>> {

    override suspend fun emit(value: Response<OffsetDateTime?>) {
        // A null start time falls back to OffsetDateTime.MIN, so a user with no assessment gets
        // OkToStartNewMeasurement. Example: a start at 12:00 checked at 12:04 makes 12:10
        // available, so the wait state carries 6 minutes remaining, and an available time equal to
        // now also waits.
        return collector.emit(when (value) {
            is SuccessResponse -> value.data.let { lastAssessmentStartTime ->
                (lastAssessmentStartTime ?: OffsetDateTime.MIN).plus(AssessmentInteractors.RECOMMENDED_MINIMUM_TIME_BETWEEN_MEASUREMENTS).let { availableTime ->
                    if (availableTime.isBefore(OffsetDateTime.now())) Response.success(MeasurementStartState.OkToStartNewMeasurement)
                    else Response.success(MeasurementStartState.PreferablyWaitBeforeNewMeasurement(
                        AssessmentInteractors.RECOMMENDED_MINIMUM_TIME_BETWEEN_MEASUREMENTS,
                        Duration.between(OffsetDateTime.now(), availableTime)
                    ))
                }
            }
            is FailureResponse -> Response.failure(value.error)
        })
    }

}
