/*
 * Creates ViewModels from a Dagger-built map from class to Provider. It looks up the exact class
 * first, falls back to a registered subtype, and turns provider failures into RuntimeException.
 */
package com.bridabex.personal.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class DaggerViewModelFactory @Inject constructor(
    private val creators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key match wins, and the loop below runs only when no entry is registered under
        // modelClass.
        var creator: Provider<out ViewModel?>? = creators[modelClass]

        if (creator == null) {
            // Fall back to the first registered class that is a subtype of the requested one
            for ((key, value) in creators) {
                // Here isAssignableFrom(key) is true when key is modelClass itself or a subtype of
                // it. Asking for a base ViewModel class therefore yields the first matching entry
                // in the map's iteration order.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        // Reached when neither an exact nor a subtype entry exists, which means the ViewModel was
        // never added to the multibinding map.
        if (creator == null)
            throw IllegalArgumentException("unknown model class $modelClass")
        try {
            // Each get() call asks the Provider, so scoping in the binding decides whether the
            // instance is new. Any exception it throws is rethrown wrapped as the cause of a
            // RuntimeException.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
