/*
 * Lists the outcomes of deep-link parsing: one invalid marker plus three targets, each carrying
 * the value read from the link.
 */
package com.bridabex.personal.presentation.deeplink

import java.net.URL

sealed class DeepLinkTarget {
    object InvalidTarget : DeepLinkTarget()
    data class BaseUrls(val apiBaseUrl: URL) : DeepLinkTarget()
    data class SignInAsOtherUserUrl(val userId: String) : DeepLinkTarget()
    data class InternalTestMode(val enabled: Boolean) : DeepLinkTarget()
}
