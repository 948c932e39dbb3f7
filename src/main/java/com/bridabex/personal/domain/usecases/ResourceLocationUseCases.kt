/*
 * Declares how the API base URL is read, overridden and checked against its default, and where the
 * add-payment-methods URL comes from.
 */
package com.bridabex.personal.domain.usecases

import java.net.URL

interface ResourceLocationUseCases {
    fun getApiBaseUrl(): URL
    fun setApiBaseUrl(url: URL)
    fun isUsingDefaultApiBaseUrl(): Boolean
    fun getAddPaymentMethodsUrl(): URL
}
