/*
 * Room entity for table indexes, where each row is one named value belonging to an assessment; the
 * foreign key requires a matching assessment id and deleting that assessment cascades to its rows.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.bridabex.personal.data.IndexValueType

@Entity(
    tableName = "indexes",
    foreignKeys = [
        ForeignKey(
            entity = Assessment::class,
            parentColumns = arrayOf("id"),
            childColumns = ["assessmentId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class Index(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val assessmentId: String,
    val value: String,
    val valueType: IndexValueType,
    val name: String,
)
