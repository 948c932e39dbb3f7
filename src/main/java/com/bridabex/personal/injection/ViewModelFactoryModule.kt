/*
 * Maps requests for ViewModelProvider.Factory to DaggerViewModelFactory, with no code of its own.
 */
package com.bridabex.personal.injection

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
internal abstract class ViewModelFactoryModule {

    @Binds
    internal abstract fun bindViewModelFactory(
        factory: DaggerViewModelFactory
    ): ViewModelProvider.Factory
}
