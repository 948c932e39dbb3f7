package com.bridabex.personal.domain.repositories

import java.net.URL

interface ResourceLocationRepository {
    val shopServerAddress: String
    val isUsingDefaultApiBaseUrl: Boolean

    /**
     * Mutable, so the API base URL can be switched at runtime.
     */
    var apiBaseUrl: URL
}
