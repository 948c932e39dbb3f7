/*
 * Failure variant of Response that carries an ErrorEntity and no data.
 */
package com.bridabex.personal.domain

import com.bridabex.personal.domain.entities.ErrorEntity

data class FailureResponse<T>(val error: ErrorEntity) : Response<T>()
