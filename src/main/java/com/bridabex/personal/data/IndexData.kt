/*
 * Raw index whose value is text, to be parsed according to valueType.
 */
package com.bridabex.personal.data

data class IndexData(
    val value: String,
    val valueType: IndexValueType,
    val name: String
)
