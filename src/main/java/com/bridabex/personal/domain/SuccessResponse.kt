/*
 * Success variant of Response that carries the produced data value.
 */
package com.bridabex.personal.domain

data class SuccessResponse<T>(val data: T) : Response<T>()
