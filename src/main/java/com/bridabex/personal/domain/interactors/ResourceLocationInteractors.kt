/*
 * Reads and writes the API base URL held by the repository, and builds the add-payment-methods URL
 * from a stored shop server address.
 */
package com.bridabex.personal.domain.interactors

import com.bridabex.personal.domain.repositories.ResourceLocationRepository
import com.bridabex.personal.domain.usecases.ResourceLocationUseCases
import java.net.URL

class ResourceLocationInteractors(
  private val resourceLocationRepository: ResourceLocationRepository,
  private val defaultShopServerAddress: String
) : ResourceLocationUseCases {

  override fun getApiBaseUrl(): URL {
    return resourceLocationRepository.apiBaseUrl
  }

  override fun setApiBaseUrl(url: URL) {
    resourceLocationRepository.apiBaseUrl = url
  }

  override fun isUsingDefaultApiBaseUrl(): Boolean {
    return resourceLocationRepository.isUsingDefaultApiBaseUrl()
  }

  override fun getAddPaymentMethodsUrl(): URL {
    val shopServerAddress = resourceLocationRepository.getShopServerAddress() ?: defaultShopServerAddress
    return URL("https://$shopServerAddress-profile/orders/")
  }
}
