/*
 * Compares two resource URLs by their parsed OkHttp HttpUrl forms instead of by the raw
 * java.net.URL.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.ResourceLocationComparator
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.URL

object ResourceLocationComparatorImpl : ResourceLocationComparator {
    override fun isEqual(url1: URL, url2: URL): Boolean {
        val httpLocation1 = url1.toHttpUrlOrNull()
        val httpLocation2 = url2.toHttpUrlOrNull()

        // toHttpUrlOrNull gives null for URLs that are not http or https, so two such URLs count
        // as equal whatever they contain. A mix of one parsed and one unparsed URL is never equal.
        return when {
            httpLocation1 == null && httpLocation2 == null -> true
            httpLocation1 != null && httpLocation2 != null -> httpLocation1 == httpLocation2
            else -> false
        }
    }
}
