/*
 * Supplies one shared SchedulerProviderImpl as the SchedulerProvider for every injection site in a
 * component.
 */
package com.bridabex.personal.injection

import com.bridabex.personal.common.SchedulerProvider
import com.bridabex.personal.common.SchedulerProviderImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SchedulerModule {

    @Provides
    @Singleton
    fun provideSchedulerProvider(): SchedulerProvider = SchedulerProviderImpl()
}
