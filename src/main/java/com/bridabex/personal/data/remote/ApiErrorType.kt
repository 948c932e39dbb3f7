/*
 * Holds ErrorType string values as constants; only one is defined.
 */
package com.bridabex.personal.data.remote

enum class ApiErrorType(val errorType: String) {
    OptimisticVerificationException("OptimisticVerificationException"),
}
