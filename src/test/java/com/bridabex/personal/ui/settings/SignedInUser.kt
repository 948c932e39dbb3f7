package com.bridabex.personal.ui.settings

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.ui.login.preferences
import com.bridabex.personal.ui.login.restart
import com.bridabex.personal.ui.login.signInNewUser
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Steps of the account screens' tests, on the running app, as a user takes them. */

/**
 * Registers the account on the stand-in and signs in with it for the first time, through the
 * consent and personal data screens, to the main screen, where the app's first sync runs.
 */
internal fun RunningApp.signInAsNewUser(email: String, password: String = "secret-pw1") {
    signInNewUser(email, password)
    // On a new install a sync is due at once: it starts (noting its time) and ends (its progress
    // view gone).
    awaitWhileTimePasses("first sync ended") {
        preferences.contains("AuthorizationLastSyncTime") && view<View>(R.id.main_progress_container).visibility == View.GONE
    }
    // Robolectric turns the endless sync icon animation only twice, and the sync action comes
    // back only if it still turns when the sync ends (see syncNow). A long first sync leaves the
    // action off on this host; the user opens the app again, on the main screen.
    restart()
    awaitDestination(R.id.mainFragment)
}

/** Waits as a user waits: the app's clock runs on (animations end, delayed work starts). */
internal fun RunningApp.awaitWhileTimePasses(what: String, condition: () -> Boolean) =
    await(what) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

/** Picks an entry of the main screen's toolbar (its menu or one of its action buttons). */
internal fun RunningApp.chooseFromMainMenu(itemId: Int) {
    check(view<Toolbar>(R.id.main_toolbar).menu.performIdentifierAction(itemId, 0)) { "menu entry not usable" }
    idle()
}

/**
 * Syncs from the main screen's toolbar and waits until the sync has ended, when the sync action
 * is usable again. The app's clock stands meanwhile (Robolectric's frames otherwise move it on by
 * themselves): Robolectric turns the endless sync icon animation only twice, and the icon must
 * still turn when the sync ends, as on a phone, for the action to come back. Then the clock runs
 * on until the screen has settled.
 */
internal fun RunningApp.syncNow() {
    val sync = view<Toolbar>(R.id.main_toolbar).menu.findItem(R.id.menu_main_sync)
    ShadowChoreographer.setPaused(true)
    try {
        chooseFromMainMenu(R.id.menu_main_sync)
        await("sync ended") { sync.isEnabled }
    } finally {
        ShadowChoreographer.setPaused(false)
    }
    awaitWhileTimePasses("sync progress gone") { view<View>(R.id.main_progress_container).visibility == View.GONE }
}

internal fun RunningApp.openSettings() {
    chooseFromMainMenu(R.id.menu_main_settings)
    awaitDestination(R.id.settingsFragment)
}
