/*
 * Runs the activation-key login screen by rendering each state that its view model emits. onCreate
 * injects the factory, and onActivityCreated needs it to get the fragment-scoped view model and
 * observe its state. The login button sends the typed key to startLogin. updateViewState then maps
 * each ActivationKeyLoginState to field and button enablement, a progress or error message, or
 * navigation. The branches that navigate also call viewModel.reset().
 */
package com.bridabex.personal.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentActivationKeyLoginBinding
import com.bridabex.personal.presentation.common.UIError
import com.bridabex.personal.presentation.login.ActivationKeyLoginState
import com.bridabex.personal.presentation.login.ActivationKeyLoginViewModel
import com.bridabex.personal.ui.common.ErrorFormatter
import com.bridabex.personal.ui.common.showDebugToast
import javax.inject.Inject

class ActivationKeyLoginFragment : Fragment() {
    private var _binding: FragmentActivationKeyLoginBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; otherwise the !! throws.
     */
    private val binding: FragmentActivationKeyLoginBinding get() = _binding!!

    /**
     * Assigned in onActivityCreated; the state observer and the click listener use it only after
     * that point.
     */
    private lateinit var viewModel: ActivationKeyLoginViewModel

    /**
     * Filled in onCreate by the application component; that cast requires the fragment to be
     * attached to an activity whose application is BridabexPersonalApp.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp).component.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentActivationKeyLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same view model and its current state survive when the
        // view is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ActivationKeyLoginViewModel::class.java)

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and never reach a
        // cleared binding. A new view receives the latest state again.
        viewModel.activationState.observe(viewLifecycleOwner) { state ->
            updateViewState(state)
        }

        setupToolbar()
        setupLoginButton()
    }

    private fun setupToolbar() {
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = ""
    }

    private fun setupLoginButton() {
        binding.buttonLogin.setOnClickListener {
            // The raw text goes to the view model unchecked; too short or invalid keys come back
            // as ValidationError states.
            val activationKey = binding.inputActivationKey.text.toString()
            viewModel.startLogin(activationKey)
        }
    }

    private fun updateViewState(state: ActivationKeyLoginState) {
        // Every branch sets the whole visible state, so the result depends only on the current
        // state and not on earlier ones.
        when (state) {
            ActivationKeyLoginState.Idle ->
                showIdleState()

            is ActivationKeyLoginState.Working ->
                showWorkingState(state.activationKey)

            is ActivationKeyLoginState.ValidationError.InvalidLength ->
                showInvalidLengthState(state.activationKey)

            is ActivationKeyLoginState.ValidationError.InvalidCharacters ->
                showInvalidCharactersState(state.activationKey)

            is ActivationKeyLoginState.ActivationError ->
                showActivationErrorState(state.error)

            is ActivationKeyLoginState.ValidationDone ->
                navigateToCompleteActivationKeyLogin(state.activationKey)

            is ActivationKeyLoginState.ActivationDone.GetGDPRConsent -> {
                // The form is cleared before leaving, and reset afterwards keeps this done state
                // from navigating again when the view observes it anew.
                showIdleState()
                navigateToGDPR()
                viewModel.reset()
            }

            is ActivationKeyLoginState.ActivationDone.UpdatePersonalInfo -> {
                showIdleState()
                navigateToUpdatePersonalInfo()
                viewModel.reset()
            }
        }
    }

    private fun showIdleState() {
        hideMessage()

        // Idle discards any typed key, unlike the validation states, which put the key back.
        binding.inputActivationKey.setText("")
        binding.inputActivationKey.isEnabled = true
        binding.buttonLogin.isEnabled = true
    }

    private fun showWorkingState(activationKey: String) {
        val message = resources.getString(R.string.activation_key_login_logging_in)
        showProgressMessage(message)

        // The key comes from the state, so a recreated view that receives Working again still
        // shows the key being processed, with input locked.
        binding.inputActivationKey.setText(activationKey)
        binding.inputActivationKey.isEnabled = false
        binding.buttonLogin.isEnabled = false
    }

    private fun showInvalidLengthState(activationKey: String) {
        val message = resources.getString(R.string.activation_key_login_invalid_activation_key_length)
        showErrorMessage(message)

        binding.inputActivationKey.setText(activationKey)
        binding.inputActivationKey.isEnabled = true
        binding.buttonLogin.isEnabled = true
    }

    private fun showInvalidCharactersState(activationKey: String) {
        val message = resources.getString(R.string.activation_key_login_invalid_chars_in_activation_key)
        showErrorMessage(message)

        binding.inputActivationKey.setText(activationKey)
        binding.inputActivationKey.isEnabled = true
        binding.buttonLogin.isEnabled = true
    }

    /**
     * The formatted message and details go only to the debug toast; the user sees one of two
     * generic messages, chosen by whether the error is UIError.Network.
     */
    private fun showActivationErrorState(error: UIError) {
        val message =
                "${ErrorFormatter.formatMessage(resources, error)}\n\n" +
                        ErrorFormatter.formatDetails(resources, error)

        context?.showDebugToast(message)

        val errorMessage =
                when (error) {
                    is UIError.Network -> resources.getString(R.string.error_network)
                    else -> resources.getString(R.string.activation_key_login_activation_failed)
                }

        showErrorMessage(errorMessage)
        // The field text is left as it is, and only input is re-enabled so the user can retry.
        binding.inputActivationKey.isEnabled = true
        binding.buttonLogin.isEnabled = true
    }

    private fun showProgressMessage(message: String) {
        binding.layoutMessage.visibility = View.VISIBLE
        binding.progress.visibility = View.VISIBLE
        setMessage(message, R.color.primaryColor)
    }

    private fun showErrorMessage(message: String) {
        binding.layoutMessage.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        setMessage(message, R.color.errorColor)
    }

    private fun hideMessage() {
        binding.layoutMessage.visibility = View.GONE
        // The text is also blanked and its colour reset, so a hidden message leaves no stale error
        // text or colour.
        setMessage("", R.color.primaryColor)
    }

    fun setMessage(message: String, @ColorRes color: Int) {
        binding.progressMessage.text = message
        // The colour resource is resolved with the activity theme, or with no theme when the
        // fragment is detached.
        binding.progressMessage.setTextColor(ResourcesCompat.getColor(resources, color, activity?.theme))
    }

    private fun navigateToCompleteActivationKeyLogin(activationKey: String) {
        // The destination must read the key under this exact argument name.
        val bundle = bundleOf("ActivationKeyLogin_activationKey" to activationKey)
        findNavController().navigate(
                R.id.action_activationKeyLoginFragment_to_activationKeyLoginCompletionFragment,
                bundle
        )
        // The done state is consumed here, so coming back shows the empty form, not the page again.
        viewModel.reset()
    }

    private fun navigateToUpdatePersonalInfo() {
        findNavController().navigate(
                R.id.action_activationKeyLoginFragment_to_personalInfoFragment
        )
    }

    private fun navigateToGDPR() {
        findNavController().navigate(
                R.id.action_activationKeyLoginFragment_to_generalDataProtectionRegulationFragment
        )
    }
}
