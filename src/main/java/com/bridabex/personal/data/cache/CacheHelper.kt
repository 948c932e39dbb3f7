/*
 * Declares a single suspending operation that wipes locally stored data.
 */
package com.bridabex.personal.data.cache

interface CacheHelper {

    suspend fun clearLocalData()

}
