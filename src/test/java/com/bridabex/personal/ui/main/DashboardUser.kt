package com.bridabex.personal.ui.main

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.ui.login.signInFirstTime
import java.time.OffsetDateTime

/**
 * The user of the dashboard tests: an account on the cloud API stand-in with assessments made from
 * measurements (the stand-in derives each as it would from an upload), signed in for the first
 * time through the sign-in screens up to the dashboard, where the first sync brings them down.
 */
internal const val EMAIL = "ada@example.com"

/** 31 s of 500 Hz ECG with one beat at the given rate. */
internal fun ecg(beatsPerMinute: Int): ShortArray = ShortArray(31 * 500) { if (it % (30_000 / beatsPerMinute) < 10) 1000 else 0 }

/** An Omega recording of a steady potential, in the sensor's counts (0.07091054 mV each). */
internal fun omega(millivolts: Double): ShortArray = ShortArray(20 * 500) { Math.round(millivolts / 0.07091054).toShort() }

internal fun RunningApp.measured(start: String, beatsPerMinute: Int, omegaMillivolts: Double? = null): String =
    server.store().addMeasuredAssessment(EMAIL, OffsetDateTime.parse(start), ecg(beatsPerMinute), omegaMillivolts?.let { omega(it) })

internal fun RunningApp.signInToDashboard() {
    launch()
    signInFirstTime(EMAIL, "secret-pass")
    // The first sync brings the assessments down and the latest is chosen.
    await("the assessments") { view<TextView>(R.id.assessment_title).text.isNotEmpty() }
}

internal val RunningApp.pager: ViewPager2 get() = view(R.id.view_pager)

/** Pages the dashboard to one of its five pages (0 windows of trainability ... 4 metabolic). */
internal fun RunningApp.page(number: Int) {
    pager.setCurrentItem(pager.currentItem - pager.currentItem % 5 + number, false)
    idle()
}

/** Taps the assessment at this place on the graph of the page showing (0 is the oldest). */
internal fun RunningApp.chooseOnGraph(position: Int) {
    val graph = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(pager.currentItem)!!
        .findViewById<RecyclerView>(R.id.view_assessment_graph)
    graph.scrollToPosition(position)
    idle()
    check(graph.findViewHolderForAdapterPosition(position)!!.itemView.performClick())
    idle()
}
