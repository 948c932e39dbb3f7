/*
 * Exposes whether a sync is in progress as LiveData, mapping each emitted sync state to true only
 * when it equals Running.
 */
package com.bridabex.personal.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.bridabex.personal.domain.entities.SyncState
import com.bridabex.personal.domain.usecases.SyncUseCases
import javax.inject.Inject
import kotlinx.coroutines.flow.map

class SyncStateViewModel @Inject constructor(
    syncUseCases: SyncUseCases
) : ViewModel() {

    val syncRunningFlow: LiveData<Boolean> =
        syncUseCases.getSyncState().map { it == SyncState.Running }.asLiveData()
}
