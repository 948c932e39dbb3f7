/*
 * Checks when and how the dashboard syncs with the test server. A sync runs on the sync button,
 * and on a return to the app once an hour has passed since the last sync; with the server down, a
 * sync shows an error. Before each test, signIn registers an account with one 60 bpm assessment,
 * signs in so the first sync brings it down, and shows the first page. The tests then change the
 * server and check what a sync brings. leaveAndReturn drives the activity's lifecycle and lets the
 * main looper run past the dashboard's delayed check.
 */
package com.bridabex.personal.ui.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.ui.login.preferences
import com.bridabex.stubs.api.addPaidSubscription
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val app = RunningApp()
    private val before = " - " + app.string(R.string.windows_of_trainability_assessment_before_training)

    /**
     * Runs before each test, so every test starts on the windows page with the 4 March assessment
     * selected.
     */
    @Before
    fun signIn() {
        app.register(EMAIL, "secret-pass")
        app.measured("2024-03-04T08:15:00Z", 60)
        app.signInToDashboard()
        app.page(0)
    }

    @After fun close() = app.close()

    private fun title() = app.view<TextView>(R.id.assessment_title).text.toString()

    private fun paymentBannerShows() = app.shows(app.string(R.string.main_notification_payment_failure))

    /** Leaves the app and comes back to it; the dashboard checks 200 ms later whether a sync is due. */
    private fun leaveAndReturn() {
        // Pauses, stops, restarts, starts and resumes the activity in that order, as leaving the
        // app and coming back would.
        app.controller.pause().stop().restart().start().resume()
        // 300 ms of main-looper time covers the check's 200 ms delay with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun theSyncButtonBringsDownWhatChangedOnTheService() {
        assertEquals("Mon 4 Mar 2024 08:15$before", title())
        assertFalse(paymentBannerShows())
        // Three changes the app cannot see yet: a newer assessment, a failed payment and a paid
        // subscription.
        app.measured("2024-03-05T07:30:00Z", 80)
        app.server.store().setPaymentFailed(EMAIL, true)
        app.server.store().addPaidSubscription(EMAIL, "78d569b6-3e93-432c-9dda-2f719b982ad8", false, null)

        app.view<View>(R.id.menu_main_sync).performClick()

        // The sync button fetches all of them: the newer assessment becomes the selected one, and
        // the payment banner shows.
        app.await("the new assessment") { title() == "Tue 5 Mar 2024 07:30$before" }
        assertTrue(paymentBannerShows())
        // With the subscription the user may measure (without one, Measure offers a trial).
        app.view<View>(R.id.button_measure).performClick()
        app.awaitDestination(R.id.startMeasurementFragment)
    }

    @Test
    fun returningToTheAppSyncsOnlyAnHourAfterTheLastSync() {
        // Right after sign-in the last sync is recent, so returning to the app starts no sync.
        app.measured("2024-03-05T07:30:00Z", 80)
        leaveAndReturn()
        assertFalse(app.shows(app.string(R.string.main_sync_in_progress)))

        // An hour later, as the app keeps the time of its last sync.
        app.preferences.edit()
            .putLong("AuthorizationLastSyncTime", Instant.now().minusSeconds(3601).epochSecond).commit()
        // With AuthorizationLastSyncTime in epoch seconds set 3601 s back, one second past the
        // hour, this return finds a sync due.
        leaveAndReturn()

        // That sync brings down the 5 March assessment, which was added before the first return.
        app.await("the new assessment") { title() == "Tue 5 Mar 2024 07:30$before" }
    }

    @Test
    fun aFailedSyncShowsItsError() {
        // With the server stopped, the sync fails with a network error.
        app.server.stop()

        app.view<View>(R.id.menu_main_sync).performClick()

        app.await("the error") { app.dialog != null }
        assertTrue(app.screenText(), app.shows(app.string(R.string.main_sync_failed_dialog_title)))
        // The dialog's text embeds the network error string.
        assertTrue(app.screenText(), app.shows(app.string(R.string.main_sync_failed_dialog_text, app.string(R.string.error_network))))
    }
}
