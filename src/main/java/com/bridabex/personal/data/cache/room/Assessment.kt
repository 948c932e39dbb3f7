/*
 * Room entity for one assessment, stored in a table named after the class, assessment, which the
 * DAO queries address by that name.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bridabex.personal.data.ExerciseTag
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

/**
 * The OffsetDateTime, Instant and ExerciseTag fields rely on the DataTypeConverters registered on
 * ApplicationDatabase. The comment field is the only nullable one.
 */
@Entity
data class Assessment(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "start_time")
    val startTime: OffsetDateTime,
    @ColumnInfo(name = "start_time_in_user_tz")
    val startTimeInLocalTime: OffsetDateTime,
    @ColumnInfo(name = "disabled")
    val disabled: Boolean,
    @ColumnInfo(name = "exercise_tag")
    val exerciseTag: ExerciseTag,
    @ColumnInfo(name = "comment")
    val comment: String? = null,
    @ColumnInfo(name = "created_at")
    val createdAt: Instant,
    @ColumnInfo(name = "modified_at")
    val modifiedAt: Instant
)
