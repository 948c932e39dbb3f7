/*
 * Keeps the API base URL and the shop server address in local application preferences. The base
 * URL is stored as a normalized URI string and parsed back into a URL on every read. The shop
 * address is returned exactly as stored, wrapped in a success response.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.data.ResourceLocationDataSource
import com.bridabex.personal.data.ResponseData
import java.net.URI
import java.net.URL

class LocalResourceLocationDataSource(private val localApplicationPreferences: LocalApplicationPreferences) :
    ResourceLocationDataSource {

    override var apiBaseUrl: URL
    get() {
        // A missing, null or blank stored value falls back to the default URL, so the URI parser
        // is never given an empty string.
        val baseUrl = localApplicationPreferences.getString(API_BASE_URL_KEY, ResourceLocationDataSource.DEFAULT_API_BASE_URL)
            ?.takeIf { !it.isNullOrBlank() }
            ?: ResourceLocationDataSource.DEFAULT_API_BASE_URL

        return URI(baseUrl).toURL()
    }

    set(url) {
        // Normalizing drops redundant "." and "x/.." path segments, so equivalent URLs are stored
        // as the same string.
        val uri = url.toURI().normalize()
        localApplicationPreferences.putString(API_BASE_URL_KEY, uri.toString())
    }

    override fun getShopServerAddress(): ResponseData<String?> {
        val serverAddress = localApplicationPreferences.getString(SHOP_SERVER_ADDRESS_KEY, null)
        return ResponseData.success(serverAddress)
    }

    override fun setShopServerAddress(shopServerAddress: String?) {
        // Null deletes the key, so later reads get the null default.
        if (shopServerAddress == null) {
            localApplicationPreferences.removeValue(SHOP_SERVER_ADDRESS_KEY)
        } else {
            localApplicationPreferences.putString(SHOP_SERVER_ADDRESS_KEY, shopServerAddress)
        }
    }

    companion object {
        private const val API_BASE_URL_KEY = "ApiBaseUrl"
        private const val SHOP_SERVER_ADDRESS_KEY = "ShopServerAddress"
    }
}
