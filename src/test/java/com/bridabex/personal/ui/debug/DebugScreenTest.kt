/*
 * Checks the debug screen that an internalTest deep link unlocks. The menu entry appears, and the
 * screen lists every test setting, log setting and feature flag with its title and explanation.
 * Its switches take effect: the debug toast switch is later seen working through a wrong-password
 * sign-in, after internalTest=0 has hidden the entry. switchOf finds a row's switch by walking the
 * view tree from the row's title.
 */
package com.bridabex.personal.ui.debug

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.ui.login.openSignIn
import com.bridabex.personal.ui.login.restart
import com.bridabex.personal.ui.login.signIn
import com.bridabex.personal.ui.login.signInFirstTime
import com.bridabex.personal.ui.settings.chooseFromMainMenu
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DebugScreenTest {
    private val app = RunningApp()

    @After fun close() {
        app.close()
        // RuntimeBehaviour lives as long as the JVM, which later test classes share.
        RuntimeBehaviour.setFeatureEnabled(TestSettings.DEBUG_TOASTS, false)
    }

    @Test
    fun internalTestLinkShowsTheDebugScreenWhoseSwitchesTakeEffect() {
        app.register("ada@example.com", "Secret-pass1")
        // The launch link turns the internal test mode on before sign-in, so the debug item is
        // already visible on the main screen.
        app.launch("https://app.bridabex.com/mobile/configure?internalTest=1")
        app.signInFirstTime("ada@example.com", "Secret-pass1")

        val debugItem = toolbar().menu.findItem(R.id.menu_main_debug_screen)
        assertTrue(debugItem.isVisible)
        app.chooseFromMainMenu(R.id.menu_main_debug_screen)
        app.awaitDestination(R.id.debugPreferencesFragment)
        // Every value of the three enums must show, so a new entry without a title or an
        // explanation on screen fails here.
        val features = TestSettings.values().toList() + LogSettings.values() + FeatureFlag.values()
        features.forEach { assertTrue(app.screenText(), app.shows(it.title) && app.shows(it.explanation)) }

        app.tap(TestSettings.DEBUG_TOASTS.title)
        assertTrue(switchOf(TestSettings.DEBUG_TOASTS.title).isChecked)
        // The store decides feature flags in this build: the switch stays off.
        app.tap(FeatureFlag.FEATURE_1.title)
        assertFalse(switchOf(FeatureFlag.FEATURE_1.title).isChecked)

        // internalTest=0 hides the entry again; the toasts stay on.
        app.restart("https://app.bridabex.com/mobile/configure?internalTest=0")
        app.awaitDestination(R.id.mainFragment)
        assertFalse(toolbar().menu.findItem(R.id.menu_main_debug_screen).isVisible)

        // Signing out and then failing a sign-in is what makes the server's error appear. With
        // DEBUG_TOASTS still on, it also shows in a toast.
        app.chooseFromMainMenu(R.id.menu_main_logout)
        app.awaitText(app.string(R.string.settings_sign_out_dialog_text))
        app.tap(app.string(R.string.button_yes))
        app.openSignIn()
        app.signIn("ada@example.com", "wrong-pass")
        app.await("debug toast") { ShadowToast.getTextOfLatestToast()?.contains("password is incorrect") == true }
    }

    private fun toolbar() = app.view<Toolbar>(R.id.main_toolbar)

    /** The switch in the preference row that shows this title. */
    private fun switchOf(title: String): CompoundButton {
        // Depth-first search that returns the first view, the root included, that matches, or
        // null.
        fun find(v: View, match: (View) -> Boolean): View? = if (match(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }
        // The title's TextView is searched for in the whole window; the !! fails the test if no
        // row shows this title.
        var row = find(app.activity.window.decorView) { it is TextView && it.text.toString() == title }!!
        // Climbs parents to the first clickable view, taken as the whole preference row, so only
        // the switch within that row is found.
        while (!row.isClickable) row = row.parent as View
        // Returns the first CompoundButton inside the row; the cast fails if the row has none.
        return find(row) { it is CompoundButton } as CompoundButton
    }
}
