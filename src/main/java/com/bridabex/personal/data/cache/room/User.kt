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
 * Columns "weight" and "height" hold integer grams and millimetres, so 72.5 kg is stored as 72500
 * and 1.80 m as 1800. LocalDate, Instant and the enum fields are not SQLite types; Room needs type
 * converters for them to build. id is the primary key, so one row per user.
 */
data class User(
    @ColumnInfo("id")
    @PrimaryKey
    val id: String,
    @ColumnInfo("first_name")
    val firstName: String,
    @ColumnInfo("last_name")
    val lastName: String,
    @ColumnInfo("date_of_birth")
    val dateOfBirth: LocalDate,
    @ColumnInfo("gender")
    val gender: Gender,
    @ColumnInfo("weight")
    val weightInGrams: Int,
    @ColumnInfo("height")
    val heightInMillimeters: Int,
    @ColumnInfo("email")
    val email: String?,
    @ColumnInfo("country")
    val country: String,
    @ColumnInfo("language")
    val language: String,
    @ColumnInfo("nickname")
    val nickname: String?,
    @ColumnInfo("searchable_nick_name")
    val searchableNickname: Boolean,
    @ColumnInfo("unit")
    val unit: MeasurementUnit,
    @ColumnInfo("communication_privacy_level")
    val communicationPrivacyLevel: CommunicationPrivacyLevel,
    @ColumnInfo("organization_unit_id")
    val organizationUnitId: String?,
    @ColumnInfo("root_organization_unit_id")
    val rootOrganizationUnitId: String?,
    @ColumnInfo("payment_status")
    val paymentStatus: PaymentStatus,
    @ColumnInfo("created_at")
    val createdAt: Instant,
    @ColumnInfo("modified_at")
    val modifiedAt: Instant
)
