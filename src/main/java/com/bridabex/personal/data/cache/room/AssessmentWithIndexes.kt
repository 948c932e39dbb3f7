/*
 * View over assessment that pairs each assessment with every Index row whose assessment_id matches
 * its id.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.DatabaseView
import androidx.room.Embedded
import androidx.room.Relation

@DatabaseView("SELECT * FROM assessment")
data class AssessmentWithIndexes(
    @Embedded val assessment: Assessment,
    @Relation(
        parentColumn = "id",
        entityColumn = "assessment_id"
    )
    val indexes: List<Index>
)
