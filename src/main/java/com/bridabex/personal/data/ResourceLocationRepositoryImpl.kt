/*
 * Joins a local and a remote ResourceLocationDataSource. Construction copies the local base URL
 * into the remote source. Every base URL write then goes to both sources, so they stay in step.
 * Reads of the base URL come from the remote source, and the shop address comes from the local
 * one.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.repositories.ResourceLocationRepository

import java.net.URI
import java.net.URL

internal class ResourceLocationRepositoryImpl(
    private val localResourceLocationDataSource: ResourceLocationDataSource,
    private val remoteResourceLocationDataSource: ResourceLocationDataSource,
    private val resourceLocationComparator: ResourceLocationComparator
) : ResourceLocationRepository {

    /**
     * Without this step, the remote source would start from its own base URL instead of the stored
     * one.
     */
    init {
        remoteResourceLocationDataSource.apiBaseUrl = localResourceLocationDataSource.apiBaseUrl
    }

    override var apiBaseUrl: URL
        get() = remoteResourceLocationDataSource.apiBaseUrl
        set(value) {
            localResourceLocationDataSource.apiBaseUrl = value
            remoteResourceLocationDataSource.apiBaseUrl = value
        }

    override fun isUsingDefaultApiBaseUrl(): Boolean {
        val remoteUrl = remoteResourceLocationDataSource.apiBaseUrl
        // The default string is parsed into a URL, and equality is left to the injected comparator
        // instead of URL.equals.
        val defaultUrl = URI(ResourceLocationDataSource.DEFAULT_API_BASE_URL).toURL()
        return resourceLocationComparator.isEqual(remoteUrl, defaultUrl)
    }

    override fun getShopServerAddress(): String? {
        // A failed read yields null, which callers cannot tell apart from a stored null.
        return when (val response = localResourceLocationDataSource.getShopServerAddress()) {
            is SuccessResponseData -> response.data
            is FailureResponseData -> null
        }
    }
}
