/*
 * Launches the app signed out and expects the splash carousel; it steps through the four pages,
 * checking each page's title is shown, then taps start and expects the sign-in screen.
 */
package com.bridabex.personal.ui.splash

import androidx.viewpager.widget.ViewPager
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app = RunningApp()

    @After fun close() = app.close()

    @Test
    fun signedOutUserPagesThroughTheCarouselToSignIn() {
        app.launch()
        app.awaitDestination(R.id.splashFragment)
        val pager = app.view<ViewPager>(R.id.splash_view_pager)
        val titles = listOf(
            R.string.splash_screen_1_title, R.string.splash_screen_2_title,
            R.string.splash_screen_3_title, R.string.splash_screen_4_title
        )
        titles.forEachIndexed { page, title ->
            pager.setCurrentItem(page, false)
            app.idle()
            // On failure the message is the whole screen text.
            assertTrue(app.screenText(), app.shows(app.string(title)))
        }
        app.tap(app.string(R.string.splash_button_start))
        app.awaitDestination(R.id.loginFragment)
    }
}
