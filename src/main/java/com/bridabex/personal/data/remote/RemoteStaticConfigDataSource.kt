package com.bridabex.personal.data.remote

import com.bridabex.personal.common.CoroutineDispatchProvider
import com.bridabex.personal.data.CalculationEngineSettingsData
import com.bridabex.personal.data.ResponseData
import com.bridabex.personal.data.StaticConfigDataSource
import com.bridabex.personal.data.StaticConfigSources
import com.bridabex.personal.data.UserId
import java.net.URL
import javax.inject.Inject

class RemoteStaticConfigDataSource @Inject constructor(
    private val cloudApiService: CloudApiService,
    private val dispatchProvider: CoroutineDispatchProvider,
    private val apiBaseUrlManager: ApiBaseUrlManager,
	private val apiAuthorizationManager: ApiAuthorizationManager
) : StaticConfigDataSource {

    /**
     * The user id is sent as its raw value, and the response is converted in a single adapter
     * step.
     */
    override suspend fun getStaticConfigSourcesForUser(userId: UserId): ResponseData<StaticConfigSources> {
        return safeApiCall(dispatchProvider.io()) {
            val modifiedStaticData = cloudApiService.getModifiedStaticData(userId.value)
            return@safeApiCall ResponseData.success(ModifiedStaticDataAdapter.toStaticConfigSource(modifiedStaticData))
        }
    }

	override suspend fun getCalculationEngineSettings(url: URL): ResponseData<CalculationEngineSettingsData> {
		// The settings URL is absolute and must be fetched without the API base URL and
		// authorization; the tag leaves them off for this request alone, so requests sent
		// meanwhile keep both.
		return safeApiCall(dispatchProvider.io()) {
			return@safeApiCall ResponseData.success(
				CalculationEngineSettingsAdapter.toCalculationEngineSettingsData(
					cloudApiService.getCalculationEngineSettings(url.toString(), AbsoluteUrlRequest)
				)
			)
		}
	}
}
