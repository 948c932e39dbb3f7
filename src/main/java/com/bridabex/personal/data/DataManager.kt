/*
 * Clears locally cached data by handing the suspending call to CacheHelper.
 */
package com.bridabex.personal.data

import com.bridabex.personal.data.cache.CacheHelper

class DataManager(private val cacheHelper: CacheHelper) {

    suspend fun clearCachedData() {
        cacheHelper.clearLocalData()
    }
}
