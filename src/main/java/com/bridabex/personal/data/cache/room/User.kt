package com.bridabex.personal.data.cache.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.bridabex.personal.data.CommunicationPrivacyLevel
import com.bridabex.personal.data.Gender
import com.bridabex.personal.data.MeasurementUnit
import com.bridabex.personal.data.PaymentStatus
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate

@Entity(
    tableName = "user",
    indices = [
        Index("id")
    ]
)
/**
 * Columns "weight_grams" and "height_mm" hold integer grams and millimetres, so 72.5 kg is stored
 * as 72500 and 1.80 m as 1800. LocalDate, Instant and the enum fields are not SQLite types; Room needs type
 * converters for them to build. id is the primary key, so one row per user.
 */
data class User(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "first_name")
    val firstName: String,
    @ColumnInfo(name = "last_name")
    val lastName: String,
    @ColumnInfo(name = "date_of_birth")
    val dateOfBirth: LocalDate,
    @ColumnInfo(name = "gender")
    val gender: Gender,
    @ColumnInfo(name = "weight_grams")
    val weightInGrams: Int,
    @ColumnInfo(name = "height_mm")
    val heightInMillimeters: Int,
    @ColumnInfo(name = "email")
    val email: String?,
    @ColumnInfo(name = "country")
    val country: String,
    @ColumnInfo(name = "language")
    val language: String,
    @ColumnInfo(name = "nickname")
    val nickname: String?,
    @ColumnInfo(name = "searchable_nickname")
    val searchableNickname: Boolean,
    @ColumnInfo(name = "unit")
    val unit: MeasurementUnit,
    @ColumnInfo(name = "communication_privacy_level")
    val communicationPrivacyLevel: CommunicationPrivacyLevel,
    @ColumnInfo(name = "org_unit_id")
    val organizationUnitId: String?,
    @ColumnInfo(name = "root_org_unit_id")
    val rootOrganizationUnitId: String?,
    @ColumnInfo(name = "payment_status", defaultValue = "UNKNOWN")
    val paymentStatus: PaymentStatus,
    @ColumnInfo(name = "created_at")
    val createdAt: Instant,
    @ColumnInfo(name = "modified_at")
    val modifiedAt: Instant
)
