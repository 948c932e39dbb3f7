package com.bridabex.personal.presentation.login

import androidx.lifecycle.ViewModel

import com.bridabex.personal.domain.usecases.ResourceLocationUseCases

import java.net.URLEncoder

import javax.inject.Inject

/**
 * Web page addresses of the sign-in flows. Each is built from the API base URL when read, so a
 * base URL changed at runtime is followed.
 */
class LoginLocationsViewModel @Inject constructor(
    private val resourceLocationUseCases: ResourceLocationUseCases
) : ViewModel() {

    private val baseUrl: String
        get() = resourceLocationUseCases.getApiBaseUrl().toString().removeSuffix("/")

    val registerStartUrl: String
        get() = "$baseUrl/account/register"

    val registerEndUrl: String
        get() = "$baseUrl/account/register/done"

    val authEndUrl: String
        get() = "$baseUrl/account/login/done"

    val activationKeyLoginEndUrl: String
        get() = "$baseUrl/account/activate/done"

    fun getForgotPasswordUrl(): String = "$baseUrl/account/forgot-password"

    fun licenseKeyActivationUrl(activationKey: String): String =
        "$baseUrl/account/activate?activationKey=${URLEncoder.encode(activationKey, "UTF-8")}"
}
