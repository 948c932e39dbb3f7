/*
 * Maps each domain measurement rights object to the presentation object of the same name, one to
 * one.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.domain.entities.MeasurementRights as MeasurementRightsEntity

object MeasurementRightsMapper {

    /**
     * The when has no else branch, so it compiles only while it covers every domain case, and any
     * new domain case must be mapped here.
     */
    fun fromMeasurementRightsEntity(rights: MeasurementRightsEntity): MeasurementRights = when(rights) {
        MeasurementRightsEntity.NoRights.InvalidLicense -> MeasurementRights.NoRights.InvalidLicense
        MeasurementRightsEntity.NoRights.InvalidSubscription -> MeasurementRights.NoRights.InvalidSubscription
        MeasurementRightsEntity.NoRights.CanStartTrial -> MeasurementRights.NoRights.CanStartTrial
        MeasurementRightsEntity.Rights.ECGOnly -> MeasurementRights.Rights.ECGOnly
        MeasurementRightsEntity.Rights.ECGAndOmega -> MeasurementRights.Rights.ECGAndOmega
    }

}
