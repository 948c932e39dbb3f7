/*
 * Supplies the splash ViewPager with one SplashScreenSectionFragment per entry of the list given
 * to setState. The page count equals the list size, so the pager stays empty until setState runs.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
 */
package com.bridabex.personal.ui.splash

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bridabex.personal.presentation.splash.SplashScreenState

/**
 * [FragmentPagerAdapter] that knows which fragment should be shown on each "page" or section of the UI.
 */
class SplashSectionPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    // data
    private var state: List<SplashScreenState> = emptyList()

    override fun getItem(position: Int): Fragment {
        return if (position < state.size) {
            state[position].let {
                SplashScreenSectionFragment.newInstance(
                    position,
                    it.title,
                    it.message,
                    it.imageUri
                )
            }
        } else {
            // This is a placeholder page for positions past the list. Because getCount is
            // state.size, the pager never requests it.
            SplashScreenSectionFragment.newInstance(
                position,
                "Title",
                "Message",
                ""
            )
        }

    }

    override fun getCount(): Int {
        return state.size
    }

    fun setState(stateList: List<SplashScreenState>) {
        state = stateList
        // This makes the pager re-read getCount so the new list size takes effect.
        notifyDataSetChanged()
    }
}
