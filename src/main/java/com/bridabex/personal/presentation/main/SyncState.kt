/*
 * Closed sync status: finished, in progress, or failed carrying a UIError.
 */
package com.bridabex.personal.presentation.main

import com.bridabex.personal.presentation.common.UIError

sealed class SyncState {
    object Done : SyncState()
    object Working : SyncState()
    data class Error(val error: UIError) : SyncState()
}
