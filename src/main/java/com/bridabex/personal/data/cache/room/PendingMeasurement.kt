/*
 * Room table row for a measurement still pending. The user, client and optional questionnaire
 * columns are flattened in through @Embedded. Room leaves questionnaire null when all of its
 * columns are null.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bridabex.personal.data.ExerciseTag
import com.bridabex.personal.data.MeasurementType
import org.threeten.bp.OffsetDateTime

@Entity
data class PendingMeasurement(
    @PrimaryKey
    val id: String,
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val timeZoneOffsetMins: Int,
    @Embedded val user: UserInfo,
    @ColumnInfo val measurementType: MeasurementType,
    @ColumnInfo val exerciseTag: ExerciseTag,
    val comment: String?,
    val ecgAccessoryId: String,
    val omegaAccessoryId: String?,
    @Embedded val client: ClientInfo,
    @Embedded val questionnaire: Questionnaire?,
)
