/*
 * Decides whether two URLs denote the same resource location.
 */
package com.bridabex.personal.data

import java.net.URL

internal interface ResourceLocationComparator {
    fun isEqual(url1: URL, url2: URL): Boolean
}
