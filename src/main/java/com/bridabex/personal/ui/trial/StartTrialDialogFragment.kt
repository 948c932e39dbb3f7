/*
 * Runs the confirmation dialog for starting a trial: the Yes button asks StartTrialViewModel to
 * start it, and each state the view model emits fades a touch-blocking progress overlay in or out.
 * A Started or StartingFailed state shows a result dialog, then pops this destination off the
 * navigation back stack. The binding is valid only between onCreateView and onDestroyView. The
 * view model is created in onActivityCreated, so it exists before any click or state update
 * reaches it.
 */
package com.bridabex.personal.ui.trial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentStartTrialDialogBinding
import com.bridabex.personal.presentation.common.UIError
import com.bridabex.personal.presentation.trial.StartTrialState
import com.bridabex.personal.presentation.trial.StartTrialViewModel
import com.bridabex.personal.ui.common.Dialog
import com.bridabex.personal.ui.common.ErrorDialog
import com.bridabex.personal.ui.common.ErrorFormatter

import javax.inject.Inject

import kotlinx.coroutines.launch

class StartTrialDialogFragment : DialogFragment() {

    private var _binding: FragmentStartTrialDialogBinding? = null
    /**
     * The !! makes any access outside the view's lifetime throw, including from a coroutine or
     * animator callback that outlives the view.
     */
    private val binding get() = _binding!!

    private var progressAnimator: ViewPropertyAnimator? = null
    /**
     * Milliseconds, read from the platform's short animation setting; used for both fading in and
     * fading out.
     */
    private var shortAnimationDuration: Int = 0

    private lateinit var viewModel: StartTrialViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp).component.inject(this)
        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentStartTrialDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancelled before _binding is cleared, so the fade-out's end listener, which reads
        // binding, is not left pending.
        progressAnimator?.cancel()
        progressAnimator = null

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonYes.setOnClickListener { startTrial() }
        binding.buttonNo.setOnClickListener { cancelStartingTrial() }

        // The progress overlay swallows all touches so nothing underneath reacts
        binding.progress.setOnTouchListener { _, _ -> true }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same view model instance comes back on later lookups
        // while the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory)[StartTrialViewModel::class.java]
        // Tied to the view lifecycle, so updates stop after onDestroyView and binding is never
        // read while null.
        viewModel.viewState.observe(viewLifecycleOwner) { updateState(it)}
    }

    private fun updateState(state: StartTrialState) {
        when {
            // Idle and a failure both hide the overlay. For example, an Idle state on first load
            // finds the overlay not visible, so hideProgressView returns at once.
            state == StartTrialState.Idle -> hideProgressView()
            state == StartTrialState.Starting -> showProgressView()
            state == StartTrialState.Started -> {
                hideProgressView()
                showTrialStatedDialog()
            }

            state is StartTrialState.StartingFailed -> {
                hideProgressView()
                showStartingTrialFailedDialog(state.error)
            }
        }
    }

    private fun startTrial() {
        viewModel.startTrial()
    }

    private fun cancelStartingTrial() {
        navigateBack()
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun showProgressView() {
        // Guard against repeat Starting states restarting the fade-in from zero alpha.
        if (binding.progress.visibility == View.VISIBLE) {
            return
        }
        binding.progress.let {
            it.alpha = 0f
            it.visibility = View.VISIBLE
        }
        binding.progress.animate()
            .alpha(1f)
            .setDuration(shortAnimationDuration.toLong())
            .setListener(null)
    }

    private fun hideProgressView() {
        if (binding.progress.visibility != View.VISIBLE) {
            return
        }
        progressAnimator?.cancel()
        // Kept in a field so a later hide or onDestroyView can cancel it.
        progressAnimator = binding.progress.animate()
            .alpha(0f)
            .setDuration(shortAnimationDuration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The overlay stays VISIBLE, and keeps swallowing touches, until the fade-out
                    // finishes.
                    binding.progress.visibility = View.GONE
                }
            })
    }

    private fun showTrialStatedDialog() {
        lifecycleScope.launch {
            // Disabled so the user cannot start or cancel again while the result dialog is up.
            binding.buttonYes.isEnabled = false
            binding.buttonNo.isEnabled = false

            val dialog = Dialog.Builder(this@StartTrialDialogFragment)
                .setTitle(R.string.start_trial_trial_started_dialog_title)
                .setMessage(R.string.start_trial_trial_started_dialog_text)
                .setNeutralButton(R.string.button_ok)

            dialog.show()

            // Re-enabled and navigated back only after show() returns.
            binding.buttonYes.isEnabled = true
            binding.buttonNo.isEnabled = true

            navigateBack()
        }
    }

    private fun showStartingTrialFailedDialog(error: UIError) {
        lifecycleScope.launch {
            binding.buttonYes.isEnabled = false
            binding.buttonNo.isEnabled = false

            val resources = this@StartTrialDialogFragment.resources
            // Gives the short text that is placed into the message string. The full details are
            // shown only through the additional "show more" button.
            val errorMessage = ErrorFormatter.formatMessage(resources, error)
            val dialog = ErrorDialog.Builder(this@StartTrialDialogFragment)
                .setTitle(R.string.start_trial_starting_trial_failed_dialog_title)
                .setMessage(
                    resources.getString(
                        R.string.start_trial_starting_trial_failed_dialog_text,
                        errorMessage
                    )
                )
                .setAdditionalButton(R.string.button_show_more)
                .setAdditionalMessage(ErrorFormatter.formatDetails(resources, error))
                .setNeutralButton(R.string.button_ok)
                .setCancelable(true)
            dialog.show()

            binding.buttonYes.isEnabled = true
            binding.buttonNo.isEnabled = true

            // Navigates back after a failure too, so the user must reopen this dialog to retry.
            navigateBack()
        }
    }

}
