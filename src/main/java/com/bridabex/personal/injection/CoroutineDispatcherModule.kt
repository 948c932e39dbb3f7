/*
 * Binds the CoroutineDispatchProvider interface to its implementation as one shared instance.
 */
package com.bridabex.personal.injection

import com.bridabex.personal.common.CoroutineDispatchProvider
import com.bridabex.personal.common.CoroutineDispatcherProviderImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CoroutineDispatcherModule {
    @Provides
    @Singleton
    fun provideCoroutineDispatcherProvider(): CoroutineDispatchProvider =
        CoroutineDispatcherProviderImpl()
}
