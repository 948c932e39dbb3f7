/*
 * Lists three payment states: UNKNOWN, OK and FAILED, as plain constants.
 */
package com.bridabex.personal.data

enum class PaymentStatus {
    UNKNOWN,
    OK,
    FAILED
}
