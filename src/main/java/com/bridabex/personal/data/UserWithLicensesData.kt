package com.bridabex.personal.data

/**
 * User entity, that contains [UserData] and the [LicenseData] list
 * associated with that user.
 * */
data class UserWithLicensesData(
  val user: UserData,
  val activeLicenseKeys: List<LicenseData>
)
