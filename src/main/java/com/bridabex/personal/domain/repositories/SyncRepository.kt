/*
 * Runs a sync for a user and reads or resets the time of the last sync.
 */
package com.bridabex.personal.domain.repositories

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.UserId
import org.threeten.bp.Instant

interface SyncRepository {
    fun lastSyncTime(): Response<Instant>

    fun resetLastSyncTime(): Response<Unit>

    suspend fun sync(userId: UserId): Response<Unit>
}
