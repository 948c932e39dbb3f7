/*
 * Models the steps of starting a trial, from idle through starting to started or failed.
 */
package com.bridabex.personal.presentation.trial

import com.bridabex.personal.presentation.common.UIError

sealed class StartTrialState {

    object Idle : StartTrialState()

    object Starting : StartTrialState()

    object Started : StartTrialState()

    /**
     * Carries the mapped UI error for display.
     */
    data class StartingFailed(val error: UIError) : StartTrialState()
}
