/*
 * Cold flow adapter: every collect call collects the upstream last-start-time flow once, through a
 * fresh MeasurementStartStateCollector that maps each response to a start state.
 */
package com.bridabex.personal.domain.interactors

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.MeasurementStartState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.OffsetDateTime

class MeasurementStartStateFlow internal constructor(private val flow: Flow<Response<OffsetDateTime?>>) :
    Flow<Response<MeasurementStartState>> {

    override suspend fun collect(collector: FlowCollector<Response<MeasurementStartState>>) {
        flow.collect(MeasurementStartStateCollector(collector))
    }

}
