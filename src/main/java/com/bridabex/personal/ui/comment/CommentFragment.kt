/*
 * Lets the user edit the comment of the assessment selected in an activity-scoped view model and
 * save it through a fragment-scoped comment view model. Each observed selection fills the text
 * field and records the original comment. Pressing done compares the edited text with that
 * original, then either pops the back stack or starts an update. Observed update states toggle a
 * progress overlay; on success the returned assessment becomes the shared selection before
 * navigating back. The soft keyboard is shown on resume and hidden on pause.
 */
package com.bridabex.personal.ui.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentCommentBinding
import com.bridabex.personal.presentation.comment.AssessmentCommentViewModel
import com.bridabex.personal.presentation.comment.CommentUpdateCompleted
import com.bridabex.personal.presentation.comment.CommentUpdateFailed
import com.bridabex.personal.presentation.comment.CommentUpdateIdle
import com.bridabex.personal.presentation.comment.CommentUpdateState
import com.bridabex.personal.presentation.comment.UpdatingComment
import com.bridabex.personal.presentation.common.Assessment
import com.bridabex.personal.presentation.common.AssessmentsViewModel
import com.bridabex.personal.presentation.common.UIError
import com.bridabex.personal.ui.common.ErrorDialog
import com.bridabex.personal.ui.common.ErrorFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment

class CommentFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var assessmentsViewModel: AssessmentsViewModel
    private lateinit var assessmentCommentViewModel: AssessmentCommentViewModel
    private var _binding: FragmentCommentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: FragmentCommentBinding get() = _binding!!
    /**
     * Comment as last loaded from the selected assessment, null when it had none; onSaveComments
     * uses it to detect unchanged text.
     */
    private var comment: String? = null
    private var assessment: Assessment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills viewModelFactory, which onActivityCreated needs, so this must run first; the cast
        // throws if the application is not BridabexPersonalApp.
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp)
                .component
                .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws, which is why observers below are tied to
        // viewLifecycleOwner.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        binding.buttonDone.setOnClickListener {
            onSaveComments()
        }

        binding.buttonCancel.setOnClickListener {
            onCancel()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            // Scoped to the activity, so any component obtaining it from the same activity gets
            // this instance and its selection.
            assessmentsViewModel = ViewModelProvider(it, viewModelFactory)
                    .get(AssessmentsViewModel::class.java)
        } ?: throw Exception("Invalid activity")

        // Scoped to this fragment, so update state lives only as long as the fragment.
        assessmentCommentViewModel = ViewModelProvider(this, viewModelFactory)
                .get(AssessmentCommentViewModel::class.java)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, before the
        // binding is cleared.
        assessmentsViewModel.selectedAssessment.observe(viewLifecycleOwner, Observer {
            setSelectedAssessment(it)
        })

        assessmentCommentViewModel.commentUpdateState.observe(viewLifecycleOwner, Observer {
            setCommentUpdateState(it)
        })
    }

    override fun onResume() {
        super.onResume()
        binding.editComments.apply {
            // Posting defers focus and keyboard until the view is attached and can take input.
            post {
                requestFocusFromTouch()
                val inputManager = activity?.getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(binding.editComments, 0)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.editComments.apply {
            // Dropping focus and hiding the keyboard keeps the soft input from staying open after
            // leaving the screen.
            clearFocus()
            val inputManager = activity?.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(binding.editComments.windowToken, 0)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = ""
    }

    private fun setSelectedAssessment(assessment: Assessment?) {
        // A null assessment leaves the field and stored values unchanged.
        assessment?.let {
            this@CommentFragment.assessment = it
            // A missing comment is shown as an empty editable field.
            binding.editComments.setText(it.comment?: "", TextView.BufferType.EDITABLE)
            comment = it.comment
        } ?: Unit
    }

    private fun setCommentUpdateState(commentUpdateState: CommentUpdateState) {
        // CommentUpdateIdle needs no UI change; the other states drive the progress overlay.
        when (commentUpdateState) {
            is CommentUpdateIdle -> {
                // NOP
            }
            is UpdatingComment -> {
                binding.layoutProgress.isVisible = true
            }
            is CommentUpdateCompleted -> {
                // Selecting the updated assessment before popping lets screens reading the shared
                // selection see the new comment.
                assessmentsViewModel.select(commentUpdateState.assessment)
                binding.layoutProgress.isVisible = false
                navigateBack()
            }
            is CommentUpdateFailed -> {
                binding.layoutProgress.isVisible = false
                showCommentUpdateFailed(commentUpdateState.error)
            }
        }
    }

    private fun onSaveComments() {
        val newComment = binding.editComments.text.toString()

        // A null original counts as empty: original null and field "" gives "" == "", so no
        // update; original "ok" and field "ok " differ, so an update starts.
        if ((comment ?: "") == newComment) {
            navigateBack()
        }
        else {
            updateComments(newComment)
        }
    }

    private fun onCancel() {
        navigateBack()
    }

    private fun updateComments(newComment: String) {
        // With no assessment selected yet, the tap does nothing and the screen stays open.
        assessment?.let {
            assessmentCommentViewModel.updateAssessmentComment(it, newComment)
        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle.
     */
    private fun showCommentUpdateFailed(error: UIError) = lifecycleScope.launch {
        // Keep the buttons disabled while the dialog is shown
        binding.buttonDone.isEnabled = false
        binding.buttonCancel.isEnabled = false

        // The formatted error message is inserted into the dialog text template; the details go to
        // the dialog's additional message.
        val message = resources.getString(R.string.comment_updating_comment_failed_dialog_text,
                ErrorFormatter.formatMessage(resources, error))
        val details = ErrorFormatter.formatDetails(resources, error)

        ErrorDialog.Builder(this@CommentFragment)
                .setTitle(R.string.comment_updating_comment_failed_dialog_title)
                .setMessage(message)
                .setAdditionalButton(R.string.button_show_more)
                .setAdditionalMessage(details)
                .setNeutralButton(R.string.button_ok)
                .setCancelable(false)
                .show()

        // Reenable buttons
        binding.buttonDone.isEnabled = true
        binding.buttonCancel.isEnabled = true
    }

    private fun navigateBack() {
        // view is null once destroyed, so the call then does nothing.
        view?.findNavController()?.popBackStack()
    }
}
