package com.bridabex.personal.domain.entities

/**
 * The state of the synchronisation of local and remote data.
 */
sealed class SyncState {
    /**
     * Synchronisation is not running.
     */
    object Idle: SyncState()

    /**
     * Synchronisation is running.
     */
    object Running: SyncState()
}
