/*
 * Maps index rows between the Room entity and IndexData; IndexData has no assessment id, so
 * toIndex takes it from the caller to link the row.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.data.IndexData
import com.bridabex.personal.data.cache.room.Index

object IndexAdapter {

    fun fromIndex(index: Index) = IndexData(
        value = index.value,
        valueType = index.valueType,
        name = index.name
    )

    fun toIndex(assessmentId: String, indexData: IndexData) = Index(
        assessmentId = assessmentId,
        value = indexData.value,
        valueType = indexData.valueType,
        name = indexData.name
    )

}
