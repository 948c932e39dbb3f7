package com.bridabex.personal.ui.splash

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentSplashScreenBinding
import com.bridabex.personal.presentation.splash.SplashScreenState
import com.bridabex.personal.ui.common.uriForDrawable
import javax.inject.Inject

/**
 * Onboarding pager: shows the splash sections with a row of page dots, and the start button
 * navigates to the login screen.
 */
class SplashScreenFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Dot count used by drawPageSelectionIndicators; stays 1 until onActivityCreated sets it to
     * the real number of sections.
     */
    private var sections = 1

    private lateinit var adapter: SplashSectionPagerAdapter

    /**
     * Injection needs an attached activity whose application is BridabexPersonalApp; the cast
     * throws otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp).component.inject(this)
    }

    //  region Binding
    private var _binding: FragmentSplashScreenBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSplashScreenBinding.inflate(inflater, container, false)
        return binding.root
    }
    // endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; any binding access after this point throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    /**
     * Runs after onViewCreated, so setupUI has already initialized the lateinit adapter; swapping
     * that order would throw on adapter access.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val splashSections = getSplashScreenStateList()
        adapter.setState(splashSections)
        // Must be set before drawing, or the dot row keeps the old count. Drawing with 0 marks the
        // first page, which is the one the pager shows first.
        sections = splashSections.size
        drawPageSelectionIndicators(0)
    }

    private fun setupUI() {
        binding.splashButtonStart.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_splashFragment_to_loginFragment
            )
        )

        // Create an adapter that knows which fragment should be shown on each page
        val adapter = SplashSectionPagerAdapter(childFragmentManager)
        // Kept in a field so onActivityCreated can push the section list into it later.
        this.adapter = adapter

        // Set the adapter onto the view pager
        binding.splashViewPager.adapter = adapter

        // Only page selection matters here; the scroll callbacks are deliberately empty.
        binding.splashViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // Pager positions are 0-based, matching the dot indices.
            override fun onPageSelected(position: Int) {
                drawPageSelectionIndicators(position)
            }

        })

    }

    /**
     * Fixed list of four sections; list order is page order. Image URIs are strings so they can
     * travel in a fragment Bundle.
     */
    private fun getSplashScreenStateList(): List<SplashScreenState> {
        return arrayOf(
            SplashScreenState(
                title = resources.getString(R.string.splash_screen_1_title),
                message = resources.getString(R.string.splash_screen_1_message),
                imageUri = requireContext().uriForDrawable(R.drawable.image_splash1).toString()
            ),
            SplashScreenState(
                title = resources.getString(R.string.splash_screen_2_title),
                message = resources.getString(R.string.splash_screen_2_message),
                imageUri = requireContext().uriForDrawable(R.drawable.image_splash2).toString()
            ),
            SplashScreenState(
                title = resources.getString(R.string.splash_screen_3_title),
                message = resources.getString(R.string.splash_screen_3_message),
                imageUri = requireContext().uriForDrawable(R.drawable.image_splash3).toString()
            ),
            SplashScreenState(
                title = resources.getString(R.string.splash_screen_4_title),
                message = resources.getString(R.string.splash_screen_4_message),
                imageUri = requireContext().uriForDrawable(R.drawable.image_splash4).toString()
            ),
        ).toList()
    }

    /**
     * Rebuilds every dot on each call. A position outside 0 until sections leaves all dots
     * unselected.
     */
    private fun drawPageSelectionIndicators(position: Int) {
        binding.viewPagerDots.removeAllViews()

        // Loop to create and add the ImageView for each page indicator.
        for (i in 0 until sections) {
            // Create a new ImageView for each page indicator.
            val dotIndicator = ImageView(requireContext())

            // Determine the drawable resource based on whether the current index matches the position.
            val dotDrawable = if (i == position) {
                // If the current index matches the position (selected page), use the selected indicator drawable.
                R.drawable.dot_indicator_selected
            } else {
                // If the current index does not match the position (unselected page), use the unselected indicator drawable.
                R.drawable.dot_indicator_unselected
            }

            // Set the drawable for the page indicator ImageView.

            dotIndicator.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    dotDrawable
                )
            )

            // Set layout parameters for the page indicator ImageView.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // setMargins takes raw pixels, so this gap is not scaled by screen density.
                setMargins(8, 0, 8, 0) // Set left, top, right, and bottom margins.
            }

            // Add the ImageView to the LinearLayout container.
            binding.viewPagerDots.addView(dotIndicator, params)
        }
    }

}
