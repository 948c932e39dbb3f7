/*
 * Immutable main-screen snapshot: current sync progress plus two boolean flags.
 */
package com.bridabex.personal.presentation.main

data class MainViewState(
        val syncState: SyncState,
        val hasPendingMeasurements: Boolean,
        val hasUserPaymentFailure: Boolean
)
