/*
 * Turns an incoming deep-link Uri into a DeepLinkTarget by matching its path segments against two
 * fixed shapes. It then reads the relevant query parameter or path segment. An unmatched path, a
 * missing parameter or an unparseable value becomes InvalidTarget, not an exception. The parser
 * only classifies the link, and callers decide what to do with the result.
 */
package com.bridabex.personal.presentation.deeplink

import android.net.Uri

import com.bridabex.personal.common.isUUID

import java.net.MalformedURLException
import java.net.URL

import timber.log.Timber

class DeepLinkParser {

    companion object {
        private const val API_URL_NAME = "apiBaseUrl"
        private const val INTERNAL_TEST_NAME = "internalTest"
    }

    fun parse(uri: Uri): DeepLinkTarget {

        val path = uri.pathSegments
        Timber.d("Parse URI: path = %s", path.toString())

        // Configure links are checked before login links, but the two shapes need different
        // segment counts, so at most one can match.
        return when {
            isConfigureLink(path) -> {
                val queryParamNames = uri.queryParameterNames
                Timber.d("queryParameterNames = %s", queryParamNames)
                when {
                    // If both parameters are present, apiBaseUrl wins and internalTest is ignored.
                    // A value that java.net.URL rejects is logged and yields InvalidTarget.
                    queryParamNames.contains(API_URL_NAME) -> {
                        val url = uri.getQueryParameter(API_URL_NAME)
                        try {
                            DeepLinkTarget.BaseUrls(URL(url))
                        } catch (e: MalformedURLException) {
                            Timber.w(e, "Invalid base URL")
                            DeepLinkTarget.InvalidTarget
                        }
                    }
                    queryParamNames.contains(INTERNAL_TEST_NAME) -> {
                        // Any integer other than 0 enables test mode, so "2" counts as enabled. A
                        // non-numeric value yields InvalidTarget.
                        val internalTestMode = uri.getQueryParameter(INTERNAL_TEST_NAME)?.toIntOrNull()
                        internalTestMode?.let { DeepLinkTarget.InternalTestMode(it != 0) } ?: DeepLinkTarget.InvalidTarget
                    }
                    else -> DeepLinkTarget.InvalidTarget
                }
            }
            isLoginLink(path) -> {
                // Index 3 exists because isLoginLink required exactly four segments.
                val userId = path[3]

                Timber.d("userGuid = %s", userId)

                if (userId.isUUID()) DeepLinkTarget.SignInAsOtherUserUrl(userId)
                else DeepLinkTarget.InvalidTarget
            }
            else -> DeepLinkTarget.InvalidTarget
        }
    }

    // Matches /mobile/configure
    private fun isConfigureLink(path: List<String>) = path.size == 2
        && path[0] == "mobile"
        && path[1] == "configure"

    // Matches /mobile/login/user/{userId}
    private fun isLoginLink(path: List<String>) = path.size == 4
        && path[0] == "mobile"
        && path[1] == "login"
        && path[2] == "user"
}
