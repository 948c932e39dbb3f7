/*
 * Defines the Room row kept in the subscriptions table, one per id, tying a subscription to a
 * related user and an owner user and holding its start, end and license dates, trial and disabled
 * state, measuring permissions and recurrence in months. SubscriptionDao reads and writes these
 * rows.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

/**
 * Each property maps to a snake_case column; endDate and licenseExpirationDate are the only
 * nullable ones, so a row may have no end date or no license expiry.
 */
@Entity(tableName = "subscriptions")
data class Subscription(
    @PrimaryKey @ColumnInfo(name = "id", index = true) val id: String,
    @ColumnInfo(name = "related_to_user_id") val relatedToUserId: String,
    @ColumnInfo(name = "owner_user_id") val ownerUserId: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "start_date") val startDate: OffsetDateTime,
    @ColumnInfo(name = "end_date") val endDate: OffsetDateTime?,
    @ColumnInfo(name = "is_trial") val isTrial: Boolean,
    @ColumnInfo(name = "is_disabled") val isDisabled: Boolean,
    @ColumnInfo(name = "is_ecg_measuring_enabled") val isEcgMeasuringEnabled: Boolean,
    @ColumnInfo(name = "is_dc_measuring_enabled") val isDcMeasuringEnabled: Boolean,
    @ColumnInfo(name = "is_allowed_to_see_results") val isAllowedToSeeResults: Boolean,
    @ColumnInfo(name = "is_license") val isLicense: Boolean,
    @ColumnInfo(name = "license_expiration_date") val licenseExpirationDate: OffsetDateTime?,
    @ColumnInfo(name = "recurring_in_months") val recurringInMonths: Int,
    @ColumnInfo(name = "created_at") val createdAt: Instant,
    @ColumnInfo(name = "modified_at") val modifiedAt: Instant
)
