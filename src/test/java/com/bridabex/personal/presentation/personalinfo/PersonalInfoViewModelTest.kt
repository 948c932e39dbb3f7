/*
 * Checks the formatters and weight choices the personal info view model puts in its state, first
 * in the default metric units and then after switching to imperial. Weight is given in grams and
 * height in millimetres: Weight(80_000) shows as 80 kg and Height(1_800) as 180 cm.
 */
package com.bridabex.personal.presentation.personalinfo

import com.bridabex.personal.presentation.AppViewModels
import com.bridabex.personal.presentation.common.Height
import com.bridabex.personal.presentation.common.MeasurementUnit
import com.bridabex.personal.presentation.common.Weight
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonalInfoViewModelTest {

    private val app = AppViewModels()

    @After
    fun close() = app.close()

    @Test
    fun heightAndWeightShowTheChosenUnitFirstAndTheWeightChoicesStepInIt() {
        val viewModel = app.get(PersonalInfoViewModel::class.java)
        // Observing keeps personalInfoState filled, so the value!! below is not null.
        viewModel.personalInfoState.observeForever { }

        with(viewModel.personalInfoState.value!!) {
            assertEquals("80 kg / 176.4 lbs", combinedWeightFormatter.format(Weight(80_000)))
            assertEquals("180 cm / 5' 10.9\"", combinedHeightFormatter.format(Height(1_800)))
            // The first, second and last choices show the metric range runs from 30 kg to 200 kg
            // in 0.5 kg steps.
            assertEquals(listOf("30 kg", "30.5 kg", "200 kg"), listOf(0, 1, weightValueRange.values.size - 1)
                .map { primaryWeightFormatter.format(weightValueRange.value(it)) })
        }

        viewModel.setMeasurementUnit(MeasurementUnit.IMPERIAL)
        with(viewModel.personalInfoState.value!!) {
            assertEquals("176.4 lbs / 80 kg", combinedWeightFormatter.format(Weight(80_000)))
            assertEquals("5' 10.9\" / 180 cm", combinedHeightFormatter.format(Height(1_800)))
            // After the switch, the same first two indices give whole pounds, 67 then 68, so the
            // imperial range steps by one pound.
            assertEquals(listOf("67 lbs", "68 lbs"), listOf(0, 1).map { primaryWeightFormatter.format(weightValueRange.value(it)) })
        }
    }
}
