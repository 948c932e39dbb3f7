/*
 * Exposes deep-link parsing through its own DeepLinkParser instance and applies a parsed API base
 * URL to ResourceLocationUseCases. parse applies nothing itself, so a caller handling BaseUrls
 * must call configureBaseUrls.
 */
package com.bridabex.personal.presentation.deeplink

import android.net.Uri

import com.bridabex.personal.domain.usecases.ResourceLocationUseCases

import java.net.URL

import javax.inject.Inject

import timber.log.Timber

class DeepLinkProcessor @Inject constructor(
    private val resourceLocationUseCases: ResourceLocationUseCases
) {

    private val parser = DeepLinkParser()

    fun parse(uri: Uri) = parser.parse(uri)

    fun configureBaseUrls(apiBaseUrl: URL) {
        // Writes only when the URL differs from the stored one, so a repeated identical link
        // causes no update and no log.
        if (resourceLocationUseCases.getApiBaseUrl() != apiBaseUrl) {
            Timber.i("Configuring application api base url to: '%s'", apiBaseUrl)
            resourceLocationUseCases.setApiBaseUrl(apiBaseUrl)
        }
    }
}
