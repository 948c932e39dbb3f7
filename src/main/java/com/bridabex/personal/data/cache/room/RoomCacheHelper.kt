/*
 * Wipes all locally cached data by clearing every Room table on the IO dispatcher.
 */
package com.bridabex.personal.data.cache.room

import com.bridabex.personal.common.CoroutineDispatchProvider
import com.bridabex.personal.data.cache.CacheHelper
import javax.inject.Inject
import kotlinx.coroutines.withContext

class RoomCacheHelper @Inject constructor(
    private val applicationDatabase: ApplicationDatabase,
    private val dispatchProvider: CoroutineDispatchProvider,
) : CacheHelper {

    /**
     * clearAllTables blocks, so withContext moves it off the caller's thread.
     */
    override suspend fun clearLocalData() = withContext(dispatchProvider.io()) {
        applicationDatabase.clearAllTables()
    }
}
