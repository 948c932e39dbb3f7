/*
 * Holds the API base URL and the shop server address, and names the default base URL that the
 * repository checks against.
 */
package com.bridabex.personal.data

import java.net.URL

interface ResourceLocationDataSource {
    var apiBaseUrl: URL
    fun setShopServerAddress(shopServerAddress: String?)
    fun getShopServerAddress(): ResponseData<String?>

    companion object {
        const val DEFAULT_API_BASE_URL = "https://app.bridabex.com"
    }
}
