/*
 * Converts between the Room row User and the domain UserData, field by field in both directions.
 * It wraps or unwraps the id, weight, height and email in their value types, so a round trip
 * carries all 19 fields.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.data.EmailAddress
import com.bridabex.personal.data.Height
import com.bridabex.personal.data.UserData
import com.bridabex.personal.data.UserId
import com.bridabex.personal.data.Weight
import com.bridabex.personal.data.cache.room.User
import kotlin.jvm.JvmStatic

object UserAdapter {

    /**
     * Arguments are positional, so they must follow UserData's parameter order. A null email stays
     * null instead of being wrapped.
     */
    @JvmStatic
    fun fromUser(user: User) = UserData(
        UserId(user.id),
        user.firstName,
        user.lastName,
        user.dateOfBirth,
        user.gender,
        Weight(user.weightInGrams),
        Height(user.heightInMillimeters),
        user.email?.let { EmailAddress(it) },
        user.country,
        user.language,
        user.nickname,
        user.searchableNickname,
        user.unit,
        user.communicationPrivacyLevel,
        user.organizationUnitId,
        user.rootOrganizationUnitId,
        user.paymentStatus,
        user.createdAt,
        user.modifiedAt
    )

    /**
     * Mirror of fromUser: each value type is unwrapped back to its raw field, and an absent email
     * becomes null.
     */
    @JvmStatic
    fun toUser(userData: UserData) = User(
        userData.id.value,
        userData.firstName,
        userData.lastName,
        userData.dateOfBirth,
        userData.gender,
        userData.weight.valueInGrams,
        userData.height.valueInMillimeters,
        userData.email?.value,
        userData.country,
        userData.language,
        userData.nickname,
        userData.searchableNickname,
        userData.unit,
        userData.communicationPrivacyLevel,
        userData.organizationUnitId,
        userData.rootOrganizationUnitId,
        userData.paymentStatus,
        userData.createdAt,
        userData.modifiedAt
    )
}
