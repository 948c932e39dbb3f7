/*
 * Supplies the API base URL from ApiBaseUrlManager as a URL. The shop server address is neither
 * stored nor served: setting it does nothing, and reading it always fails with NotFound.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.ErrorData
import com.bridabex.personal.data.ResourceLocationDataSource
import com.bridabex.personal.data.ResponseData
import java.net.URL

class RemoteResourceLocationDataSource(
	private val apiBaseUrlManager: ApiBaseUrlManager
) : ResourceLocationDataSource {
	override fun setShopServerAddress(shopServerAddress: String?) {
	}

	override fun getShopServerAddress(): ResponseData<String?> {
		return ResponseData.failure(
			ErrorData.NotFound(
				Exception("Get shop server address from LocalResourceLocationDataSource"),
				"Get shop server address from LocalResourceLocationDataSource"
			)
		)
	}

	override var apiBaseUrl: URL
		get() = URL(apiBaseUrlManager.baseUrl)
		set(value) {
			// The URL is normalized through URI before it is stored, which drops dot segments: a
			// path /a/../b is saved as /b.
			apiBaseUrlManager.baseUrl = value.toURI().normalize().toString()
		}
}
