/*
 * Checks that the five dashboard pages follow the assessment chosen on the graph, and that their
 * help icons open help for that assessment. Two assessments with different heart rates, only one
 * of them with an Omega recording, give each page distinct values to compare before and after the
 * older one is chosen. The readiness meter's number is drawn rather than held in a text view, so a
 * helper draws the meter onto a bitmap and reads the first text drawn. Help opens in a web view;
 * its loaded HTML is searched, and back returns to the dashboard.
 */
package com.bridabex.personal.ui.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.ui.common.IndexValueView
import com.bridabex.personal.ui.common.IndexValueView.Companion.IndexClassification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val app = RunningApp()

    @After fun close() = app.close()

    private fun text(id: Int) = app.view<TextView>(id).text.toString()

    /**
     * Pairs the index view's shown value with its classification, so one assertEquals covers both,
     * as in "2" to Poor.
     */
    private fun index(id: Int) = app.view<IndexValueView>(id).let { it.value to it.classification }

    /** The value the readiness meter draws above its indicator. */
    private fun readinessMeterText(): String {
        val meter = app.view<View>(R.id.readiness_meter)
        // Draws the meter into an off-screen bitmap of its laid-out size. The meter must therefore
        // already be laid out with a non-zero width and height, which Bitmap.createBitmap
        // requires.
        val canvas = Canvas(Bitmap.createBitmap(meter.width, meter.height, Bitmap.Config.ARGB_8888))
        meter.draw(canvas)
        // Robolectric's shadow canvas records each text that is drawn; the first event is taken as
        // the meter's value.
        return shadowOf(canvas).getDrawnTextEvent(0).text
    }

    @Test
    fun everyPageShowsTheAssessmentChosenOnTheGraph() {
        app.register(EMAIL, "secret-pass")
        // At 60 bpm the stand-in rates readiness 5 (zones up to 4), with a 30 mV Omega recording;
        // the later one, at 80 bpm, rates 2 (zone 1) and has no Omega recording.
        app.measured("2024-03-04T08:15:00Z", 60, omegaMillivolts = 30.0)
        app.measured("2024-03-05T07:30:00Z", 80)
        app.signInToDashboard()

        // The latest assessment is selected first.
        val later = "Tue 5 Mar 2024 07:30 - " + app.string(R.string.windows_of_trainability_assessment_before_training)
        // Both titles pair a start time with the before-training string: later belongs to the 80
        // bpm assessment, earlier to the 60 bpm one.
        val earlier = "Mon 4 Mar 2024 08:15 - " + app.string(R.string.windows_of_trainability_assessment_before_training)
        app.page(0)
        assertEquals(later, text(R.id.assessment_title))
        // The 80 bpm assessment has readiness 2. With no Omega recording, the description says the
        // assessment rests on the ECG alone.
        assertEquals("2", readinessMeterText())
        assertEquals(app.string(R.string.windows_of_trainability_assessment_based_only_on_ecg_measurement),
            text(R.id.windows_of_trainability_measurement_type_description))
        app.page(1)
        assertEquals("80 bpm", text(R.id.training_zones_resting_heart_rate_value))
        // At 80 bpm zone 1 spans 133-144 and shows at full opacity, while zone 2 is dimmed to 0.1.
        assertEquals("133-144", text(R.id.training_zones_zone_1_value))
        assertEquals(1f, app.view<View>(R.id.training_zones_zone_1_value).alpha)
        assertEquals(0.1f, app.view<View>(R.id.training_zones_zone_2_value).alpha)
        // Without an Omega recording, the training zones page marks the central nervous system as
        // not measured.
        assertEquals(View.VISIBLE, app.view<View>(R.id.functional_state_cns_not_measured).visibility)
        app.page(2)
        assertEquals(later, text(R.id.central_nervous_system_assessment_title))
        // The central nervous system indices have nothing to show without Omega, so both read "-"
        // and Unknown.
        assertEquals("-" to IndexClassification.Unknown, index(R.id.central_nervous_system_system_readiness))
        assertEquals("-" to IndexClassification.Unknown, index(R.id.central_nervous_system_omega_potential))
        app.page(3)
        assertEquals(later, text(R.id.cardiac_system_assessment_title))
        assertEquals("2" to IndexClassification.Poor, index(R.id.cardiac_system_system_readiness))
        assertEquals("80", index(R.id.cardiac_system_resting_heart_rate).first)

        // Position 0 is the oldest assessment, the one from 4 March. The tap lands on the graph of
        // the cardiac page, which is showing now, and every other page must follow it.
        app.chooseOnGraph(0)

        assertEquals(earlier, text(R.id.cardiac_system_assessment_title))
        assertEquals("5" to IndexClassification.Moderate, index(R.id.cardiac_system_system_readiness))
        assertEquals("60", index(R.id.cardiac_system_resting_heart_rate).first)
        app.page(4)
        assertEquals(earlier, text(R.id.metabolic_system_assessment_title))
        app.page(2)
        assertEquals(earlier, text(R.id.central_nervous_system_assessment_title))
        // With the 30 mV Omega recording, the central nervous system page now has values:
        // readiness 7.0 and Omega potential 30.0, both Good.
        assertEquals("7.0" to IndexClassification.Good, index(R.id.central_nervous_system_system_readiness))
        assertEquals("30.0" to IndexClassification.Good, index(R.id.central_nervous_system_omega_potential))
        app.page(1)
        assertEquals("60 bpm", text(R.id.training_zones_resting_heart_rate_value))
        // At 60 bpm zone 4 spans 161-167 at full opacity, and zone 5 is dimmed.
        assertEquals("161-167", text(R.id.training_zones_zone_4_value))
        assertEquals(1f, app.view<View>(R.id.training_zones_zone_4_value).alpha)
        assertEquals(0.1f, app.view<View>(R.id.training_zones_zone_5_value).alpha)
        // The not-measured label goes away once the assessment has an Omega recording.
        assertEquals(View.GONE, app.view<View>(R.id.functional_state_cns_not_measured).visibility)
        app.page(0)
        assertEquals(earlier, text(R.id.assessment_title))
        // The meter follows the choice too and now draws 5; the description names both the ECG and
        // the DC measurement.
        assertEquals("5", readinessMeterText())
        assertEquals(app.string(R.string.windows_of_trainability_assessment_based_on_ecg_and_dc_measurement),
            text(R.id.windows_of_trainability_measurement_type_description))

        // Paging on from the last page comes round to the first one again.
        app.page(4)
        // Moves one item past the metabolic page. page() works from currentItem modulo 5, so the
        // pager's items repeat the five pages, and the next item shows the windows page again for
        // the chosen assessment.
        app.pager.setCurrentItem(app.pager.currentItem + 1, false)
        // Lets the pager settle before the title is read.
        app.idle()
        assertEquals(earlier, text(R.id.assessment_title))
    }

    /** The help screen shows these texts in a row; then back to the dashboard. */
    private fun assertHelpShows(vararg texts: Int) {
        app.awaitDestination(R.id.webViewFragment)
        // Robolectric keeps the last data loaded into the web view. The texts must appear joined
        // with nothing between them, which checks that they are present and in this order.
        val html = shadowOf(app.view<WebView>(R.id.web_view_webview)).lastLoadData.data
        assertTrue(html, html.contains(texts.joinToString("") { app.string(it) }))
        // Back closes the help screen; the helper waits for the dashboard so that the next tap
        // reaches it.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.awaitDestination(R.id.mainFragment)
    }

    @Test
    fun helpAndAdviceOpenFromThePagesForTheSelectedAssessment() {
        app.register(EMAIL, "secret-pass")
        // 80 bpm: readiness 2, every window "not recommended", conclusion -2.
        app.measured("2024-03-05T07:30:00Z", 80)
        app.signInToDashboard()

        app.page(0)
        // The help icon on the windows page shows the training advice title and the conclusion
        // text for -2.
        app.view<View>(R.id.windows_of_trainability_windows_help_icon).performClick()
        assertHelpShows(R.string.windows_of_trainability_training_advice_title, R.string.overall_readiness_conclusion_minus2)

        // A tap on the last window, coordination and skill.
        val windows = app.view<View>(R.id.windows_of_trainability_windows)
        // x is the last pixel column of the windows view, so the touch falls on the rightmost
        // window; y is 10 px down.
        val x = windows.width - 1f
        // The down event gives the view the place of the touch; the performClick after it then
        // opens help for the window under it.
        windows.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 10f, 0))
        windows.performClick()
        // Help for a single window shows the advice title, the advice at readiness 0 for
        // coordination and skill, and that window's definition.
        assertHelpShows(R.string.windows_of_trainability_training_advice_title,
            R.string.readiness_index_training_advice_CoordinationAndSkillReadiness_0,
            R.string.readiness_index_definition_CoordinationAndSkillReadiness)

        app.page(3)
        // On the cardiac page, the readiness help icon shows that page's own help text.
        app.view<View>(R.id.cardiac_system_system_readiness_help_icon).performClick()
        assertHelpShows(R.string.cardiac_system_system_readiness_help_text)
    }
}
