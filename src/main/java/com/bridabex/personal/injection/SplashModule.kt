/*
 * Binds SplashDataProvider to a single no-argument DefaultSplashDataProvider, shared by every
 * injection site within a component.
 */
package com.bridabex.personal.injection

import com.bridabex.personal.presentation.splash.DefaultSplashDataProvider
import com.bridabex.personal.presentation.splash.SplashDataProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SplashModule {

    @Provides
    @Singleton
    fun provideSplashDataProvider(): SplashDataProvider =
        DefaultSplashDataProvider()
}
