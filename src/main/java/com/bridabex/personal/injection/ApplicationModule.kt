/*
 * Supplies the Application instance to the graph, so that other modules can take it as a
 * constructor-free dependency.
 */
package com.bridabex.personal.injection

import android.app.Application

import dagger.Module
import dagger.Provides

@Module
class ApplicationModule(private val application: Application) {
    @Provides
    fun provideApplication(): Application {
        return application
    }
}
