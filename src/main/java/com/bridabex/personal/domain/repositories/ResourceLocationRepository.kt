/*
 * Holds server locations: a nullable shop address and a mutable API base URL.
 */
package com.bridabex.personal.domain.repositories

import java.net.URL

interface ResourceLocationRepository {
    fun getShopServerAddress(): String?
    fun isUsingDefaultApiBaseUrl(): Boolean

    var apiBaseUrl: URL
}
