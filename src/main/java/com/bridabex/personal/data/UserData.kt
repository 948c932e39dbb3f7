/*
 * Value record of one user's profile, with data-class equality over identity, personal details,
 * preferences, organization links, payment status and creation and modification instants.
 */
package com.bridabex.personal.data

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate

data class UserData(
        val id: UserId,
        val firstName: String,
        val lastName: String,
        val dateOfBirth: LocalDate,
        val gender: Gender,
        val weight: Weight,
        val height: Height,
        val email: EmailAddress?,
        val country: String,
        val language: String,
        val nickname: String?,
        val searchableNickname: Boolean,
        val unit: MeasurementUnit,
        val communicationPrivacyLevel: CommunicationPrivacyLevel,
        val organizationUnitId: String?,
        val rootOrganizationUnitId: String?,
        val paymentStatus: PaymentStatus,
        val createdAt: Instant,
        val modifiedAt: Instant
)
