package com.bridabex.personal.ui.trial

import android.view.View
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.ui.settings.signInAsNewUser
import com.bridabex.personal.ui.settings.syncNow
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTrialTest {
    private val app = RunningApp()

    @After fun close() = app.close()

    @Test
    fun aUserWithoutSubscriptionIsOfferedATrialWhichTheServiceRefuses() {
        app.signInAsNewUser("ada@example.com")
        // With no visible assessments, the measure button opens the start-trial dialog.
        app.view<View>(R.id.no_visible_assessments_button_measure).performClick()
        app.awaitDestination(R.id.startTrialDialogFragment)
        app.tap(app.string(R.string.button_yes))

        app.awaitText(app.string(R.string.start_trial_starting_trial_failed_dialog_title))
        // The service's refusal (403) as the app words it.
        val refusal = app.string(R.string.error_access_denied, "Forbidden")
        // The refusal text is formatted into the dialog's text, so the whole nested string must
        // appear on screen.
        assertTrue(app.screenText(), app.shows(app.string(R.string.start_trial_starting_trial_failed_dialog_text, refusal)))
        app.tap(app.string(R.string.button_ok))
        app.awaitDestination(R.id.mainFragment)

        // Nothing was granted: after a sync the user is still only offered the trial.
        app.syncNow()
        app.view<View>(R.id.no_visible_assessments_button_measure).performClick()
        app.awaitDestination(R.id.startTrialDialogFragment)
    }
}
