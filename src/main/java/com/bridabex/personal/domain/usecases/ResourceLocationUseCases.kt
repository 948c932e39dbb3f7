package com.bridabex.personal.domain.usecases

import java.net.URL

/**
 * apiBaseUrl is writable at runtime, and isUsingDefaultApiBaseUrl reports against its current
 * value.
 */
interface ResourceLocationUseCases {
    var apiBaseUrl: URL
    val isUsingDefaultApiBaseUrl: Boolean
    val addPaymentMethodsUrl: URL
}
