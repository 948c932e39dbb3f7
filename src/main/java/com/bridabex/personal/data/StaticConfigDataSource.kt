/*
 * Suspending lookups that return ResponseData: a user's static config source URLs, and calculation
 * engine settings loaded from a given URL.
 */
package com.bridabex.personal.data

import java.net.URL

interface StaticConfigDataSource {

    suspend fun getStaticConfigSourcesForUser(userId: UserId): ResponseData<StaticConfigSources>

    suspend fun getCalculationEngineSettings(
        url: URL
    ): ResponseData<CalculationEngineSettingsData>
}
