/*
 * Declares sync: an observable SyncState Flow, a suspending sync that returns a Response, a
 * non-suspending hint to sync automatically, and a suspending check of whether to sync now.
 */
package com.bridabex.personal.domain.usecases

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.SyncState

import kotlinx.coroutines.flow.Flow

interface SyncUseCases {
    fun getSyncState(): Flow<SyncState>
    suspend fun sync(): Response<Unit>
    fun suggestAutomaticSync()
    suspend fun shouldSyncNow(): Boolean
}
