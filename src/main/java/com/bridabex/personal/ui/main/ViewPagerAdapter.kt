/*
 * Feeds ViewPager2 an effectively endless, repeating page sequence: the count is Integer.MAX_VALUE
 * and each position picks an added fragment by modulo.
 */
package com.bridabex.personal.ui.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    private var fragments: MutableList<Fragment> = mutableListOf()
    private var fragmentTitles: MutableList<String> = mutableListOf()

    override fun getItemCount(): Int = Integer.MAX_VALUE
    /**
     * The middle position is rounded down to a multiple of the fragment count, so paging starts on
     * the first fragment. At least one addFragment call must come first, since this divides by the
     * list size.
     */
    fun getInitialItemPosition(): Int = Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % fragments.size

    override fun createFragment(position: Int): Fragment = getItem(position)

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        fragmentTitles.add(title)
    }

    private fun getItem(index: Int): Fragment {
        val fragment = fragments[index % fragments.size]
        // Returns a fresh instance with copied arguments, so each position gets its own fragment
        // object.
        return fragment.javaClass.getDeclaredConstructor().newInstance().apply {
            arguments = fragment.arguments?.let { Bundle(it) }
        }
    }

}
