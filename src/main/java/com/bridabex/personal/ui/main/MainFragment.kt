/*
 * Hosts a vertical pager of five assessment pages under a toolbar with sync, delete, sign-out,
 * settings and debug actions, and mirrors three view models onto that UI. LiveData from the
 * activity-scoped AssessmentsViewModel and the fragment-scoped MainViewModel drive a shared
 * progress overlay, the enabled state of the sync and delete actions, a spinning sync icon and a
 * payment-failure banner. The isSynchronizing flag lets sync state take over the overlay from
 * assessment selection state while a sync runs. Call order matters: onCreate injects the factory
 * and reads animation durations, onViewCreated builds the toolbar and its rotation animator, and
 * onActivityCreated creates the view models, observers and pager. Confirmation and error dialogs
 * run in lifecycleScope coroutines, and their results decide whether a view model is asked to
 * delete or log out.
 */
package com.bridabex.personal.ui.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentMainBinding
import com.bridabex.personal.presentation.AuthorizationViewModel
import com.bridabex.personal.presentation.common.AssessmentSelected
import com.bridabex.personal.presentation.common.AssessmentSelectionState
import com.bridabex.personal.presentation.common.AssessmentUnselected
import com.bridabex.personal.presentation.common.AssessmentsViewModel
import com.bridabex.personal.presentation.common.DeletingAssessmentFailed
import com.bridabex.personal.presentation.common.DeletingSelectedAssessment
import com.bridabex.personal.presentation.main.MainViewModel
import com.bridabex.personal.presentation.main.MainViewState
import com.bridabex.personal.presentation.main.SyncState
import com.bridabex.personal.ui.cardiac.CardiacSystemFragment
import com.bridabex.personal.ui.cns.CentralNervousSystemFragment
import com.bridabex.personal.ui.common.AssessmentTitleFormatter
import com.bridabex.personal.ui.common.Dialog
import com.bridabex.personal.ui.common.ErrorDialog
import com.bridabex.personal.ui.common.ErrorFormatter
import com.bridabex.personal.ui.common.openInBrowser
import com.bridabex.personal.ui.debug.RuntimeBehaviour
import com.bridabex.personal.ui.debug.TestSettings
import com.bridabex.personal.ui.metabolic.MetabolicSystemFragment
import com.bridabex.personal.ui.trainability.WindowsOfTrainabilityFragment
import com.bridabex.personal.ui.zones.TrainingZonesFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class MainFragment : Fragment() {

    /**
     * Filled in by the application component in onCreate, and read in onActivityCreated to build
     * every view model here.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Obtained from the activity's ViewModelProvider, so this instance outlives the fragment's
     * view and is shared with anything else scoped to the same activity.
     */
    private lateinit var assessmentsViewModel: AssessmentsViewModel
    /**
     * Both of these are scoped to this fragment rather than the activity.
     */
    private lateinit var mainViewModel: MainViewModel
    private lateinit var authViewModel: AuthorizationViewModel

    private lateinit var viewAdapter: ViewPagerAdapter

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentMainBinding? = null
    private val binding get() = _binding!!

    /**
     * True from a SyncState.Working view state until the next Error or Done; while true, selection
     * state changes are ignored so they cannot hide the sync overlay.
     */
    private var isSynchronizing = false

    private var syncMenuItem: MenuItem? = null
    /**
     * Built once in setupToolbar, and reused for every sync by switching repeatCount between
     * INFINITE and 0.
     */
    private var syncMenuItemAnimator: ObjectAnimator? = null

    private var debugMenuItem: MenuItem? = null

    //
    // Views of the toolbar actions, used for enabling/disabling and animating them
    //
    private var syncMenuView: View? = null
    /**
     * Action views, unlike MenuItems, can be rotated; both are looked up in setupToolbar and may
     * be null if no such view exists in the toolbar.
     */
    private var deleteMenuView: View? = null

    private var shortAnimationDuration: Int = 0
    private var longAnimationDuration: Int = 0
    /**
     * Holds only the fade-out started by hideProgressView; the fade-in in showProgressView is not
     * stored here.
     */
    private var progressAnimator: ViewPropertyAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp).component.inject(this)

        // Read in onCreate because setupToolbar, called from onViewCreated, already needs
        // longAnimationDuration for the sync animator.
        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
        longAnimationDuration = resources.getInteger(android.R.integer.config_longAnimTime)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment machinery adds the returned root
        // itself.
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled before the binding is cleared, because the fade-out listener reads binding
        // when the animation ends.
        progressAnimator?.cancel()
        progressAnimator = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // The overlay starts transparent and GONE, which is the state showProgressView expects
        // before it fades in.
        binding.mainProgressContainer.alpha = 0f
        binding.mainProgressContainer.visibility = View.GONE
        // Returning true consumes every touch, so while the overlay is showing, the pager and
        // views beneath it receive no input.
        binding.mainProgressContainer.setOnTouchListener { _, _ -> true }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity; a missing activity ends here with an exception instead of a
        // half-built screen.
        assessmentsViewModel =
            activity?.run {
                ViewModelProvider(this, viewModelFactory).get(AssessmentsViewModel::class.java)
            } ?: throw Exception("Invalid activity")

        mainViewModel = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        authViewModel = ViewModelProvider(this, viewModelFactory).get(AuthorizationViewModel::class.java)

        //
        // Listen to the assessment selection state - when it changes, we show or hide
        // the progress overlay as needed
        //
        assessmentsViewModel.selectionState.observe(viewLifecycleOwner) {
            setAssessmentSelectionState(it)
        }

        // All observers use viewLifecycleOwner, so they stop at onDestroyView and never reach a
        // null binding.
        assessmentsViewModel.numberOfAssessments.observe(viewLifecycleOwner) {
            setNumberOfAssessments(it)
        }

        //
        // Listen to the view state - when it changes, update the UI
        //
        mainViewModel.viewState.observe(viewLifecycleOwner) {
            setViewState(it)
        }

        // Pages are added in this order, giving positions 0 to 4: windows of trainability,
        // training zones, central nervous system, cardiac system, metabolic system.
        viewAdapter = ViewPagerAdapter(this).apply {
            addFragment(
                WindowsOfTrainabilityFragment(),
                requireContext().getString(R.string.windows_of_trainability_title)
            )
            addFragment(
                TrainingZonesFragment(),
                requireContext().getString(R.string.training_zones_title)
            )

            addFragment(
                CentralNervousSystemFragment(),
                requireContext().getString(R.string.central_nervous_system_title)
            )

            addFragment(
                CardiacSystemFragment(),
                requireContext().getString(R.string.cardiac_system_title)
            )

            addFragment(
                MetabolicSystemFragment(),
                requireContext().getString(R.string.metabolic_system_title)
            )
        }

        binding.viewPager.adapter = viewAdapter
        // smoothScroll is false, so the pager jumps straight to the adapter's initial position
        // with no scroll animation.
        binding.viewPager.setCurrentItem(viewAdapter.getInitialItemPosition(), false)

        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL

        // When arriving right after a completed assessment, select the latest assessment.
        // The flag is removed from the arguments so it is only acted upon once.
        val afterAssessment = arguments?.getBoolean("AssessmentCompleted") ?: false
        arguments?.remove("AssessmentCompleted")

        Timber.d("onActivityCreated: afterAssessment = %s", afterAssessment)

        if (afterAssessment) {
            assessmentsViewModel.selectLatestAssessment()
        }
    }

    /**
     * Swiping between pages is allowed only when at least one assessment exists: 0 gives false, 3
     * gives true.
     */
    private fun setNumberOfAssessments(numberOfAssessments: Int) {
        binding.viewPager.isUserInputEnabled = (numberOfAssessments > 0)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")

        // The check runs on the main thread 200 ms after each resume, not during onResume itself.
        Handler(Looper.getMainLooper())
            .postDelayed({
                // Signal the ViewModel that we're in the foreground, so it can sync
                // if information there indicates we should.
                mainViewModel.syncIfNeeded()
            }, 200)
    }

    private fun setupToolbar() {
        //
        // Initial setup
        //
        binding.mainToolbar.inflateMenu(R.menu.menu_main)
        // Links the toolbar to the navigation graph, which lets the navigation library manage its
        // up button.
        binding.mainToolbar.setupWithNavController(findNavController())

        //
        // We won't display a title on the toolbar
        //
        binding.mainToolbar.title = ""

        binding.mainToolbar.setOnMenuItemClickListener {
            onToolbarMenuItemClick(it)
        }

        // The menu item ids double as the ids of the toolbar's action views, which is what lets
        // findViewById reach the views to disable and rotate them.
        syncMenuItem = binding.mainToolbar.menu.findItem(R.id.menu_main_sync)
        debugMenuItem = binding.mainToolbar.menu.findItem(R.id.menu_main_debug_screen)

        syncMenuView = binding.mainToolbar.findViewById(R.id.menu_main_sync)
        deleteMenuView = binding.mainToolbar.findViewById(R.id.menu_main_delete)

        //
        // Show the debug screen entry only when the debug screen feature is enabled
        //
        debugMenuItem?.isVisible = RuntimeBehaviour.isFeatureEnabled(TestSettings.DEBUG_SCREEN)

        // Rotates from the current angle to that angle plus 360, for example 0 to 360, restarting
        // each turn; setting repeatCount to 0 later lets the current turn finish and then stops.
        syncMenuItemAnimator = ObjectAnimator.ofFloat(syncMenuView, "rotation", syncMenuView!!.rotation + 360f)
            .apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                startDelay = 0
                duration = longAnimationDuration.toLong()
            }
    }

    private fun onToolbarMenuItemClick(menuItem: MenuItem): Boolean {
        // Unknown ids fall through the when, and true is returned for every item, so any click is
        // reported as consumed.
        when (menuItem.itemId) {
            R.id.menu_main_sync -> startSync()
            R.id.menu_main_logout -> promptReallySignOut()
            R.id.menu_main_settings -> view?.findNavController()
                ?.navigate(R.id.action_mainFragment_to_settingsFragment)
            R.id.menu_main_debug_screen -> view?.findNavController()
                ?.navigate(R.id.action_mainFragment_to_debugPreferencesFragment)
            R.id.menu_main_delete -> promptReallyDeleteAssessment()
        }

        return true
    }

    /**
     * Only DeletingSelectedAssessment disables the actions and shows the overlay; the other three
     * states re-enable them and hide it, and a failed deletion also shows an error dialog.
     */
    private fun setAssessmentSelectionState(assessmentSelectionState: AssessmentSelectionState) {
        //
        // If we're syncing, ignore any assessment selection - the sync progress
        // will take over the progress view.
        //
        if (isSynchronizing) {
            return
        }

        when (assessmentSelectionState) {
            is AssessmentSelected -> {
                Timber.d("AssessmentSelected")
                syncMenuItem?.isEnabled = true
                syncMenuView?.isEnabled = true
                deleteMenuView?.isEnabled = true
                hideProgressView()
            }
            AssessmentUnselected -> {
                Timber.d("AssessmentUnselected")
                syncMenuItem?.isEnabled = true
                syncMenuView?.isEnabled = true
                deleteMenuView?.isEnabled = true
                hideProgressView()
            }
            DeletingSelectedAssessment -> {
                Timber.d("DeletingSelectedAssessment")
                syncMenuItem?.isEnabled = false
                syncMenuView?.isEnabled = false
                deleteMenuView?.isEnabled = false
                showProgressView(resources.getString(R.string.main_progress_message_deleting_assessment))
            }
            is DeletingAssessmentFailed -> {
                Timber.d("DeletingAssessmentFailed")
                syncMenuItem?.isEnabled = true
                syncMenuView?.isEnabled = true
                deleteMenuView?.isEnabled = true
                hideProgressView()

                // Launched in lifecycleScope, so the dialog coroutine is cancelled when the
                // fragment's lifecycle is destroyed.
                lifecycleScope.launch {
                    val dialogText =
                        resources.getString(
                            R.string.main_deleting_assessment_failed_dialog_text,
                            ErrorFormatter.formatMessage(resources, assessmentSelectionState.error)
                        )

                    // The details are kept apart from the main message and are reached through the
                    // show-more button.
                    val additionalMessage = ErrorFormatter.formatDetails(resources, assessmentSelectionState.error)

                    ErrorDialog.Builder(this@MainFragment)
                        .setTitle(R.string.main_deleting_assessment_failed_dialog_title)
                        .setMessage(dialogText)
                        .setPositiveButton(R.string.button_ok)
                        .setAdditionalButton(R.string.button_show_more)
                        .setAdditionalMessage(additionalMessage)
                        .setCancelable(true)
                        .setDismissOnPause(true)
                        .show()
                }
            }
        }
    }

    /**
     * Handles the sync state first, then sets the payment banner from the same state, so every new
     * view state refreshes both.
     */
    private fun setViewState(state: MainViewState) {
        when (state.syncState) {
            SyncState.Working -> {
                Timber.d("Syncing")

                isSynchronizing = true

                // A null animator skips both the spin and the disabling of the actions.
                syncMenuItemAnimator?.apply {
                    //
                    // Only start the animation if it isn't already running.  This may be called
                    // many times while syncing is occurring, so we need to leave the animation
                    // alone in those cases.
                    //
                    if (!isRunning) {
                        // The last sync's stop set repeatCount to 0: spin forever again.
                        repeatCount = ObjectAnimator.INFINITE
                        start()
                        syncMenuItem?.isEnabled = false
                        syncMenuView?.isEnabled = false
                        deleteMenuView?.isEnabled = false
                    }
                }

                // During a sync the icon always uses the plain drawable; Error and Done choose the
                // drawable again from hasPendingMeasurements.
                setSyncButtonDrawableNormal()

                // Assessment updates stay off for the whole sync; both the Error and Done branches
                // turn them back on.
                assessmentsViewModel.disableAssessmentUpdates()

                // Repeated Working states keep the first message, because showProgressView returns
                // early once the overlay is visible.
                showProgressView(resources.getString(R.string.main_sync_in_progress))
            }
            is SyncState.Error -> {
                Timber.w("Sync failed: ${state.syncState.error}")

                isSynchronizing = false

                // Unlike Done, this sets repeatCount and re-enables the actions whether or not the
                // animator is running.
                syncMenuItemAnimator?.repeatCount = 0
                syncMenuItem?.isEnabled = true
                syncMenuView?.isEnabled = true
                deleteMenuView?.isEnabled = true

                lifecycleScope.launch {
                    val dialogText =
                        resources.getString(
                            R.string.main_sync_failed_dialog_text,
                            ErrorFormatter.formatMessage(resources, state.syncState.error)
                        )

                    val additionalMessage = ErrorFormatter.formatDetails(resources, state.syncState.error)

                    ErrorDialog.Builder(this@MainFragment)
                        .setTitle(R.string.main_sync_failed_dialog_title)
                        .setMessage(dialogText)
                        .setPositiveButton(R.string.button_ok)
                        .setAdditionalButton(R.string.button_show_more)
                        .setAdditionalMessage(additionalMessage)
                        .setCancelable(true)
                        .setDismissOnPause(true)
                        .show()
                }

                //
                // Now we can update assessments again
                //
                assessmentsViewModel.enableAssessmentUpdates()

                // For example, true shows the refresh icon with its notification variant, false
                // the plain refresh icon.
                setSyncButtonDrawable(state.hasPendingMeasurements)

                hideProgressView()
            }
            is SyncState.Done -> {
                Timber.d("NotSyncing")

                isSynchronizing = false

                syncMenuItemAnimator?.apply {
                    //
                    // If the animation is running, let it finish its current rotation
                    // and then stop, and re-enable the toolbar actions.
                    //
                    if (isRunning) {
                        // Stopping through repeatCount rather than cancel lets the icon finish its
                        // turn and come to rest where it started.
                        repeatCount = 0

                        // When the animator is not running, the actions are left in whatever state
                        // they already had.
                        syncMenuItem?.isEnabled = true
                        syncMenuView?.isEnabled = true
                        deleteMenuView?.isEnabled = true
                    }
                }

                // The icon is chosen before updates are re-enabled and the overlay hidden.
                setSyncButtonDrawable(state.hasPendingMeasurements)

                //
                // Now we can update assessments again
                //
                assessmentsViewModel.enableAssessmentUpdates()

                hideProgressView()
            }
        }

        //
        // Show the payment failure notification if needed, otherwise clear the notification area
        //
        if (state.hasUserPaymentFailure) {
            // Checked on every view state, independent of the sync state handled above.
            showPaymentFailureNotification()
        } else {
            hideNotification()
        }
    }

    /**
     * The actions are disabled and the spin started before asking for a sync, so feedback is
     * immediate; the Working state that may follow finds the animator running and leaves it alone.
     */
    private fun startSync() {
        syncMenuItem?.isEnabled = false
        syncMenuView?.isEnabled = false
        deleteMenuView?.isEnabled = false
        // A previous stop left repeatCount at 0, so it must be reset here or the icon would turn
        // only once.
        syncMenuItemAnimator?.repeatCount = ObjectAnimator.INFINITE
        syncMenuItemAnimator?.start()

        mainViewModel.sync()
    }

    private fun promptReallyDeleteAssessment() {
        // The sync and delete actions stay disabled while the question is open and are re-enabled
        // whatever the answer.
        lifecycleScope.launch {
            syncMenuItem?.isEnabled = false
            syncMenuView?.isEnabled = false
            deleteMenuView?.isEnabled = false

            // Uses the current value of selectedAssessmentTitle at the moment of the prompt, not
            // an observed one.
            val assessmentTitle = AssessmentTitleFormatter(requireContext())
                .formatTitle(assessmentsViewModel.selectedAssessmentTitle.value)

            val result = Dialog.Builder(this@MainFragment)
                .setTitle(R.string.main_delete_assessment_dialog_title)
                .setMessage(resources.getString(R.string.main_delete_assessment_dialog_text, assessmentTitle))
                .setCancelable(true)
                .setDismissOnPause(true)
                .setNegativeButton(R.string.button_no)
                .setPositiveButton(R.string.button_yes)
                .show()

            syncMenuItem?.isEnabled = true
            syncMenuView?.isEnabled = true
            deleteMenuView?.isEnabled = true

            // Only a positive answer deletes; if the view model then reports
            // DeletingSelectedAssessment, the actions are disabled again in
            // setAssessmentSelectionState.
            if (result == Dialog.DialogResult.PositiveButton) {
                assessmentsViewModel.deleteSelectedAssessment()
            }
        }
    }

    private fun promptReallySignOut() {
        lifecycleScope.launch {
            val result = Dialog.Builder(this@MainFragment)
                .setTitle(R.string.settings_sign_out_dialog_title)
                .setMessage(R.string.settings_sign_out_dialog_text)
                .setCancelable(true)
                .setDismissOnPause(true)
                .setNegativeButton(R.string.button_no)
                .setPositiveButton(R.string.button_yes)
                .show()

            if (result == Dialog.DialogResult.PositiveButton) {
                // logout is called before navigating, and navigation only happens while the
                // fragment still has a view.
                authViewModel.logout()
                view?.findNavController()?.navigate(R.id.action_mainFragment_to_splashFragment)
            }
        }
    }

    /**
     * Displays the progress view.
     *
     * @param message The message to display in the progress view.
     */
    private fun showProgressView(message: String) {
        //
        // If the progress view is visible, then we're done.
        //
        if (binding.mainProgressContainer.visibility == View.VISIBLE) {
            // Visibility stays VISIBLE until a fade-out ends, so a call made during a fade-out
            // also returns here.
            return
        }

        //
        // Reset alpha to be completely transparent for the fade-in process
        //
        binding.mainProgressContainer.alpha = 0f
        binding.mainProgressContainer.visibility = View.VISIBLE

        // The view's property animator is shared, so the fade-out listener from a previous hide
        // would otherwise still be set and could set the overlay GONE again when this fade-in
        // ends.
        binding.mainProgressContainer
            .animate()
            .alpha(1f)
            .setDuration(shortAnimationDuration.toLong())
            .setListener(null)

        // The text is set after the fade starts but before any frame draws, so it appears as the
        // overlay fades in.
        binding.mainProgressMessageText.text = message
    }

    /**
     * Hides the progress view.
     */
    private fun hideProgressView() {
        //
        // If the progress view is not visible, then we're done.
        //
        if (binding.mainProgressContainer.visibility != View.VISIBLE) {
            // Hiding an already hidden overlay does nothing, so Done and Error states without a
            // prior overlay are harmless.
            return
        }

        //
        // Cancel any fade-out animation in progress
        //
        progressAnimator?.cancel()

        // The text is cleared and the view set to GONE only when the fade ends, and that GONE
        // state is what showProgressView checks before fading in again.
        progressAnimator = binding.mainProgressContainer.animate()
            .alpha(0f)
            .setDuration(shortAnimationDuration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    binding.mainProgressMessageText.text = ""
                    binding.mainProgressContainer.visibility = View.GONE
                }
            })
    }

    private fun setSyncButtonDrawableNormal() {
        // The drawable is resolved against the activity's theme, which is null when the fragment
        // has no activity.
        syncMenuItem?.icon =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_refresh, activity?.theme)
    }

    private fun setSyncButtonDrawableToPendingMeasurements() {
        syncMenuItem?.icon = ResourcesCompat
            .getDrawable(
                resources,
                R.drawable.ic_refresh_with_notification,
                activity?.theme
            )
    }

    /**
     * Picks the notification variant of the refresh icon for true and the plain one for false.
     */
    private fun setSyncButtonDrawable(hasPendingOfflineMeasurement: Boolean) {
        if (hasPendingOfflineMeasurement) {
            setSyncButtonDrawableToPendingMeasurements()
        } else {
            setSyncButtonDrawableNormal()
        }
    }

    private fun showPaymentFailureNotification() {
        // The URL is read once when the banner is shown, and the click listener keeps that value.
        val url = mainViewModel.urlForAddingPaymentMethods

        binding.mainNotificationContainer.visibility = View.VISIBLE
        binding.mainNotificationContainer.setBackgroundResource(R.color.errorColor)
        binding.textNotification.text = resources.getString(R.string.main_notification_payment_failure)
        binding.buttonNotificationAction.text =
            resources.getString(R.string.main_notification_payment_failure_action_name)

        // After opening the browser, the view model is told via suggestAutomaticSyncOnNextResume;
        // onResume's delayed syncIfNeeded is the call that follows the return to this screen.
        binding.buttonNotificationAction.setOnClickListener {
            openInBrowser(url)
            mainViewModel.suggestAutomaticSyncOnNextResume()
        }

        (activity?.application as BridabexPersonalApp).showPaymentFailureNotification()
    }

    private fun hideNotification() {
        // Clearing the click listener along with the text drops the URL captured by
        // showPaymentFailureNotification.
        binding.mainNotificationContainer.visibility = View.GONE
        binding.textNotification.text = ""
        binding.buttonNotificationAction.text = ""
        binding.buttonNotificationAction.setOnClickListener(null)

        (activity?.application as BridabexPersonalApp).hidePaymentFailureNotificationIfDisplayed()
    }
}
