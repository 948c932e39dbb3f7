/*
 * Entity mapping one assessment_id, its primary key, to a list of Index values.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "assessment_indexes",
    primaryKeys = ["assessment_id"]
)
data class AssessmentIndexes(
    @ColumnInfo(name = "assessment_id", index = true)
    val assessmentId: String,
    val indexes: List<Index>)
