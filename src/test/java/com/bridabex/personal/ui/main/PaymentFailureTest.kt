/*
 * Follows a failed payment from the service into the app. The flag is set on the test server and a
 * sync brings it down; the dashboard then shows a banner and a notification is posted. Clearing
 * the flag and syncing again removes both. The banner's action opens the orders page in a browser
 * through a VIEW intent.
 */
package com.bridabex.personal.ui.main

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.ui.MainActivity
import com.bridabex.personal.ui.settings.signInAsNewUser
import com.bridabex.personal.ui.settings.syncNow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentFailureTest {
    private val app = RunningApp()

    @After fun close() = app.close()

    /**
     * Robolectric's shadow of the notification manager, taken from the application context, lists
     * what the app has posted.
     */
    private val notifications get() = shadowOf(app.app.getSystemService(NotificationManager::class.java))

    @Test
    fun aFailedPaymentShowsItsBannerAndNotificationUntilASyncNoLongerSaysSo() {
        app.signInAsNewUser("ada@example.com")
        val banner = app.view<View>(R.id.main_notification_container)
        assertEquals(View.GONE, banner.visibility)

        // The flag changes nothing on screen until a sync fetches it.
        app.server.store().setPaymentFailed("ada@example.com", true)
        app.syncNow()
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(app.shows(app.string(R.string.main_notification_payment_failure)))
        // The notification is looked up by its id, 6755; when tapped, it opens MainActivity.
        val notification = notifications.getNotification(6755)
        // "android.title" is the extras key that holds a notification's title.
        assertEquals(app.string(R.string.notification_payment_failure_title), notification.extras.getString("android.title"))
        assertEquals(MainActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component!!.className)

        app.tap(app.string(R.string.main_notification_payment_failure_action_name))
        // The next activity started from the main activity is the browser intent sent by the
        // banner's action.
        val browser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.vendor.example/shop-profile/orders/", browser.dataString)

        app.server.store().setPaymentFailed("ada@example.com", false)
        app.syncNow()
        // Once the cleared flag is synced, the banner hides and no notification with that id
        // remains.
        assertEquals(View.GONE, banner.visibility)
        assertEquals(null, notifications.getNotification(6755))
    }
}
