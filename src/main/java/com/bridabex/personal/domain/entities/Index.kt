/*
 * The sealed base for named index values; isTypeOf compares name with indexName exactly.
 */
package com.bridabex.personal.domain.entities

/**
 * Base index abstraction
 */
sealed class Index(open val name: String) {

    fun isTypeOf(indexType: IndexType): Boolean = name == indexType.indexName
}
