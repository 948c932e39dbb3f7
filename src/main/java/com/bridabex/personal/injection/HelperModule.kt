/*
 * Provides a shared DeepLinkProcessor that is built with ResourceLocationUseCases.
 */
package com.bridabex.personal.injection

import com.bridabex.personal.domain.usecases.ResourceLocationUseCases
import com.bridabex.personal.presentation.deeplink.DeepLinkProcessor

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class HelperModule {
    @Provides
    @Singleton
    fun providesDeepLinkProcessor(resourceLocationUseCases: ResourceLocationUseCases) =
        DeepLinkProcessor(resourceLocationUseCases)
}
