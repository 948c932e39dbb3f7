/*
 * Holds two instances of one service type and returns one of them from service, based on a mutable
 * switch that starts at SAFE. useSafeService and useDebugService flip the switch, and every later
 * read of service reflects it, so a cached reference will not follow the switch.
 */
package com.bridabex.personal.data.remote

class ApiServiceProvider<T>(private val safeService: T, private val debugService: T) {

    private var serviceType: ApiServiceType = ApiServiceType.SAFE

    val isSafeService: Boolean
        get() {
            return serviceType == ApiServiceType.SAFE
        }

    val isDebugService: Boolean
        get() {
            return serviceType == ApiServiceType.DEBUG
        }

    fun useSafeService() {
        this.serviceType = ApiServiceType.SAFE
    }

    fun useDebugService() {
        this.serviceType = ApiServiceType.DEBUG
    }

    val service: T
        get() {
            return when (serviceType) {
                ApiServiceType.SAFE -> this.safeService
                ApiServiceType.DEBUG -> this.debugService
            }
        }

    private enum class ApiServiceType {
        SAFE, DEBUG
    }
}
