/*
 * Enumerates payment statuses; declaration order fixes each constant's ordinal.
 */
package com.bridabex.personal.domain.entities

enum class PaymentStatus
{
    UNKNOWN,
    OK,
    FAILED
}
