/*
 * Collects the logged-in user flow. On each success it stores the user's basic info on the view
 * model and posts a personal info state whose weight formatter and value range follow the user's
 * measurement unit. A failure posts the default state instead.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.UserBasicInfo
import com.bridabex.personal.domain.entities.UserEntity
import kotlinx.coroutines.flow.collect

internal class LoadMeasurementPersonalInfoBlock(
    private val viewModel: MeasurementViewModel
) {
    suspend operator fun invoke() {
        viewModel.userUseCases.getLoggedInUser().collect {
            if (it is SuccessResponse) {
                // Assumes a successful response carries a UserEntity, so any other payload throws
                // ClassCastException here and ends collection.
                val entity = it.data as UserEntity
                viewModel.user = UserBasicInfo(
                    id = entity.id,
                    firstName = entity.firstName,
                    lastName = entity.lastName,
                    dateOfBirth = entity.dateOfBirth,
                    gender = entity.gender,
                    weight = entity.weight,
                    height = entity.height
                )
                // The formatter and the range both come from the adapted info's measurement unit,
                // so they match the unit the info is shown in.
                MeasurementPersonalInfoAdapter.fromUser(entity).let { info ->
                    viewModel.mutablePersonalInfoState.postValue(
                        MeasurementPersonalInfoState(
                            personalInfo = info,
                            weightFormatter = viewModel.weightFormatterForMeasurementUnit(info.measurementUnit),
                            weightValueRange = viewModel.weightValueRangeForMeasurementUnit(info.measurementUnit)
                        )
                    )
                }
            } else if (it is FailureResponse) {
                // Fall back to defaults when the user could not be loaded
                viewModel.mutablePersonalInfoState.postValue(viewModel.defaultPersonalInfoState())
            }
        }
    }
}
