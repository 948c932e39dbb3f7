/*
 * Turns a UIError into two localized strings: a short message for the user and a technical-details
 * text. formatMessage picks one string resource per error subtype. It passes the error's own
 * message as the format argument, or for DataConversion, InvalidData and Unknown, the underlying
 * exception's message. formatDetails first builds a raw detail string per subtype, then wraps it
 * in one shared technical-details resource. Both are when expressions with no else branch, so a
 * new UIError subtype needs a branch in each.
 */
package com.bridabex.personal.ui.common

import android.content.res.Resources
import com.bridabex.personal.R
import com.bridabex.personal.presentation.common.UIError

object ErrorFormatter {

    fun formatMessage(resources: Resources, error: UIError): String = when (error) {
        is UIError.Network -> resources.getString(R.string.error_network)
        is UIError.NotFound -> resources.getString(R.string.error_not_found, error.message)
        is UIError.AccessDenied -> resources.getString(R.string.error_access_denied, error.message)
        is UIError.ServiceUnavailable -> resources.getString(
            R.string.error_service_unavailable,
            error.message,
        )

        is UIError.DataConversion -> resources.getString(
            R.string.error_data_conversion,
            error.originalException.message,
        )

        is UIError.InvalidData -> resources.getString(
            R.string.error_invalid_data,
            error.originalException.message,
        )

        is UIError.Unknown -> resources.getString(
            R.string.error_unknown_error,
            error.originalException.message,
        )
    }

    /**
     * Most subtypes combine their message with the exception's message through
     * formatMessageWithThrowable: "Timeout" with exception message "Timeout" yields "Timeout",
     * while "Timeout" with "read failed" yields "Timeout", a blank line, then "read failed".
     * DataConversion and InvalidData use only the exception's localizedMessage, which becomes an
     * empty string when it is null.
     */
    fun formatDetails(resources: Resources, error: UIError): String {
        val technicalDetails: String = when (error) {
            is UIError.Network -> formatMessageWithThrowable(error.message, error.originalException)
            is UIError.NotFound -> formatMessageWithThrowable(error.message, error.originalException)
            is UIError.AccessDenied -> formatMessageWithThrowable(error.message, error.originalException)
            is UIError.ServiceUnavailable -> formatMessageWithThrowable(error.message, error.originalException)
            is UIError.DataConversion -> error.originalException.localizedMessage.orEmpty()
            is UIError.InvalidData -> error.originalException.localizedMessage.orEmpty()
            is UIError.Unknown -> formatMessageWithThrowable(error.message, error.originalException)
        }
        return resources.getString(R.string.error_technical_details, technicalDetails)
    }

    // Appends the throwable's message only when it differs from the given message.
    private fun formatMessageWithThrowable(message: String, throwable: Throwable): String =
        if (message != throwable.message)
             "$message\n\n${throwable.message}"
        else message
}
