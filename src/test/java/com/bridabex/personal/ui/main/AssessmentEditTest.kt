/*
 * Drives the running app against its test server to check two edits of assessments: deleting the
 * one selected on the dashboard, and writing its note. Each test registers an account, adds
 * measured assessments on the server and signs in, so the first sync brings them down. It then
 * acts through the views and checks both the screen and the server's store. The writeNote helper
 * keeps the order of steps the comment screen needs: open it, type, press done, wait for the
 * dashboard, then page back to the training zones page.
 */
package com.bridabex.personal.ui.main

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deleting the selected assessment, and the note of an assessment. */
@RunWith(RobolectricTestRunner::class)
class AssessmentEditTest {
    /**
     * A new RunningApp for each test, since JUnit builds a fresh instance of the class for every
     * test method; close releases it after each one.
     */
    private val app = RunningApp()
    /**
     * Every title checked here is a start time followed by this suffix, e.g. Tue 5 Mar 2024 07:30
     * plus the before-training string.
     */
    private val before = " - " + app.string(R.string.windows_of_trainability_assessment_before_training)

    @After fun close() = app.close()

    private fun text(id: Int) = app.view<TextView>(id).text.toString()

    @Test
    fun theSelectedAssessmentIsDeletedOnTheServiceAndFromTheList() {
        app.register(EMAIL, "secret-pass")
        app.measured("2024-03-04T08:15:00Z", 60)
        val later = app.measured("2024-03-05T07:30:00Z", 80)
        app.signInToDashboard()
        app.page(0)
        // The latest assessment is selected first, so the 5 March one heads the page before
        // anything is deleted.
        assertEquals("Tue 5 Mar 2024 07:30$before", text(R.id.assessment_title))

        app.view<View>(R.id.menu_main_delete).performClick()
        // The delete menu item opens a question that names the selected assessment; the test waits
        // for the dialog before it reads the dialog's text.
        app.await("the question") { app.dialog != null }
        assertTrue(app.screenText(), app.shows(app.string(R.string.main_delete_assessment_dialog_text, "Tue 5 Mar 2024 07:30$before")))
        app.tap(app.string(R.string.button_yes))

        // After Yes, the remaining 4 March assessment becomes the selected one; this is awaited,
        // since the title changes only once the delete has run.
        app.await("the other assessment") { text(R.id.assessment_title) == "Mon 4 Mar 2024 08:15$before" }
        // On the service the deleted assessment stays in the store but is marked disabled.
        assertTrue(app.server.store().isDisabled(later))
        // The graph keeps a single item, the assessment that is left.
        assertEquals(1, app.view<androidx.recyclerview.widget.RecyclerView>(R.id.view_assessment_graph).adapter!!.itemCount)
    }

    /**
     * Edits the note of the selected assessment and comes back to page 1, the training zones page,
     * where the note's text is read.
     */
    private fun writeNote(note: String) {
        app.view<View>(R.id.training_zones_comment_edit_button).performClick()
        app.awaitDestination(R.id.commentFragment)
        app.view<EditText>(R.id.edit_comments).setText(note)
        app.view<View>(R.id.button_done).performClick()
        app.awaitDestination(R.id.mainFragment)
        app.page(1)
    }

    @Test
    fun aNoteIsSavedOnTheServiceAndShownOnTheTrainingZonesPage() {
        app.register(EMAIL, "secret-pass")
        val assessment = app.measured("2024-03-05T07:30:00Z", 80)
        app.signInToDashboard()
        app.page(1)
        // No note exists before the first edit.
        assertNull(app.server.store().comment(assessment))

        writeNote("Slept badly")
        assertEquals("Slept badly", text(R.id.training_zones_comment_text))
        assertEquals("Slept badly", app.server.store().comment(assessment))

        // A second edit replaces the note both on the screen and on the service.
        writeNote("Slept badly, easy run")
        assertEquals("Slept badly, easy run", text(R.id.training_zones_comment_text))
        assertEquals("Slept badly, easy run", app.server.store().comment(assessment))

        // An unchanged note is not sent: with the service gone, saving it still just returns.
        app.server.stop()
        writeNote("Slept badly, easy run")
        // The shown note keeps its text, and no failure stops the return to the dashboard.
        assertEquals("Slept badly, easy run", text(R.id.training_zones_comment_text))
    }
}
