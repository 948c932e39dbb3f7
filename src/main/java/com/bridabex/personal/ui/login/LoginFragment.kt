/*
 * Runs the login screen: it reads the form fields, hands them to a LoginViewModel, and redraws the
 * form from the states that model publishes. onCreate injects the ViewModel factory. onCreateView
 * inflates the view binding. onViewCreated attaches click listeners that either call
 * viewModel.login or navigate to other screens. onActivityCreated builds the ViewModel, passes it
 * the optional admin-as-user id from the arguments, and subscribes to login state and navigation
 * commands. The binding is valid only between onCreateView and onDestroyView, and every render
 * method goes through it.
 */
package com.bridabex.personal.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentLoginBinding
import com.bridabex.personal.presentation.common.UIError
import com.bridabex.personal.presentation.login.LoginNavigateToGDPRConsent
import com.bridabex.personal.presentation.login.LoginNavigateToUpdatePersonalInfo
import com.bridabex.personal.presentation.login.LoginNavigationState
import com.bridabex.personal.presentation.login.LoginState
import com.bridabex.personal.presentation.login.LoginType
import com.bridabex.personal.presentation.login.LoginViewModel
import com.bridabex.personal.ui.common.ErrorFormatter
import com.bridabex.personal.ui.common.showDebugToast
import timber.log.Timber
import javax.inject.Inject

class LoginFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: LoginViewModel

    private var _binding: FragmentLoginBinding? = null
    /**
     * Non-null view of _binding; it throws if used before onCreateView or after onDestroyView, so
     * it must only be read while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp).component.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed, because the fragment can outlive
        // its view, for example while on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val logInAdminAsUserId = arguments?.getString(BUNDLE_LOGIN_ADMIN_AS_USER_ID)
        // Removing the key after reading it means a later onActivityCreated on this same fragment
        // reads null and passes null to setLogInAdminAsUser.
        arguments?.remove(BUNDLE_LOGIN_ADMIN_AS_USER_ID)

        // Scoped to this fragment, so the same LoginViewModel instance and its LiveData survive
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)

        viewModel.setLogInAdminAsUser(logInAdminAsUserId)

        // Observing with viewLifecycleOwner removes the observers when the view is destroyed,
        // which matches the lifetime of the binding the callbacks write to.
        viewModel.loginState.observe(viewLifecycleOwner, Observer {
            updateUIState(it)
        })

        viewModel.navigationCommands.observe(viewLifecycleOwner, Observer {
            navigate(it)
        })

        // On a first start, the model is asked to load state. On a restore, the last published
        // state is drawn at once; if none exists, a NoData state with NormalLogin is used. The
        // observer will also deliver the current value once it is active.
        if (savedInstanceState == null) {
            viewModel.loadLoginState()
        } else {
            val loginState = viewModel.loginState.value ?: LoginState.LoginStateNoData(LoginType.NormalLogin)
            updateUIState(loginState)
        }
    }
    private fun setupUI() {
        // The fields are read when the button is clicked, not when the listener is set up, so
        // viewModel is initialised by then.
        binding.buttonLogin.setOnClickListener {
            val email = binding.inputLoginEmail.text.toString()
            val password = binding.inputLoginPassword.text.toString()
            val rememberMe = binding.switchLoginRemember.isChecked
            viewModel.login(email, password, rememberMe)
        }

        binding.loginTextForgotYouPassword.setOnClickListener {
            navigateToForgotYourPassword()
        }

        binding.loginTextRegister.setOnClickListener {
            navigateToRegister()
        }

        // This link opens the same forgot-password destination as the link above.
        binding.loginTextOldLoginMethods.setOnClickListener {
            navigateToForgotYourPassword()
        }

        binding.buttonActivationKeyLogin.setOnClickListener {
            navigateToActivationKeyLogin()
        }
    }

    /**
     * Picks one render method by the state's subtype; a subtype not listed here leaves the form as
     * it is. The login-type banner is applied for every state afterwards.
     */
    private fun updateUIState(state: LoginState) {
        if (state is LoginState.LoginStateNoData) {
            setDefaultNoDataState()
        } else if (state is LoginState.LoginStateWorking) {
            setWorkingState()
        } else if (state is LoginState.LoginStateHasData) {
            val loginData = state.loginData
            setDefaultState(loginData.email, loginData.password, loginData.rememberMe)

        } else if (state is LoginState.LoginStateValidationError) {
            this.setValidationErrorState(state.emailValid, state.passwordValid)

        } else if (state is LoginState.LoginStateError) {
            this.setErrorState(state.error)
        }
        setLoginType(state.type)
    }

    /**
     * For example, AdminLoginAsUser with loginAsUserId "42" shows the banner with "42" put into
     * login_text_admin_login. A LoginType other than these two cases leaves the banner unchanged.
     */
    private fun setLoginType(loginType: LoginType) {
        if (loginType == LoginType.NormalLogin) {
            binding.textAdminLoginMessage.visibility = View.GONE
        } else if (loginType is LoginType.AdminLoginAsUser) {
            binding.textAdminLoginMessage.visibility = View.VISIBLE
            binding.textAdminLoginMessage.text = resources.getString(R.string.login_text_admin_login, loginType.loginAsUserId)
        }
    }

    /**
     * Commands are compared by equality against the two navigation objects; any other command is
     * ignored.
     */
    private fun navigate(state: LoginNavigationState) {
        if (state == LoginNavigateToGDPRConsent) {
            Timber.d("Authorization done: navigate forward to GDPR screen")
            navigateToGDPR()
        }
        else if (state == LoginNavigateToUpdatePersonalInfo) {
            Timber.d("Authorization done: navigate forward to personal info update screen")
            navigateToUpdatePersonalInfo()
        }
    }

    private fun navigateToUpdatePersonalInfo() {
        findNavController().navigate(R.id.action_loginFragment_to_personalInfoFragment)
    }

    private fun navigateToGDPR() {
        findNavController().navigate(R.id.action_loginFragment_to_generalDataProtectionRegulationFragment)
    }

    private fun navigateToForgotYourPassword() {
        findNavController().navigate(R.id.action_loginFragment_to_forgotPasswordFragment)
    }

    private fun navigateToRegister() {
        findNavController().navigate(R.id.action_loginFragment_to_registerFragment)
    }

    private fun navigateToActivationKeyLogin() {
        findNavController().navigate(R.id.action_loginFragment_to_activationKeyLoginFragment)
    }

    /**
     * A state with no data shows an empty email, an empty password and the remember switch turned
     * off.
     */
    private fun setDefaultNoDataState() {
        setDefaultState("", "", false)
    }

    /**
     * Hides the message area and makes all inputs editable again, filling them with the given
     * values; progressLogin is not changed here.
     */
    private fun setDefaultState(email: String, password: String, rememberMe: Boolean) {
        binding.layoutLoginMessage.visibility = View.GONE
        binding.inputLoginEmail.isEnabled = true
        binding.inputLoginEmail.setText(email)
        binding.inputLoginPassword.isEnabled = true
        binding.inputLoginPassword.setText(password)
        binding.switchLoginRemember.isEnabled = true
        binding.switchLoginRemember.isChecked = rememberMe
        binding.buttonLogin.isEnabled = true
    }

    /**
     * All inputs and the login button are disabled while a login is in progress, so they cannot be
     * edited or submitted again until another state arrives.
     */
    private fun setWorkingState() {
        binding.layoutLoginMessage.visibility = View.VISIBLE
        binding.progressLogin.visibility = View.VISIBLE
        binding.textLoginMessage.setText(R.string.login_text_progress_logging_in)
        binding.textLoginMessage.setTextColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, activity?.theme))
        binding.inputLoginEmail.isEnabled = false
        binding.inputLoginPassword.isEnabled = false
        binding.switchLoginRemember.isEnabled = false
        binding.buttonLogin.isEnabled = false
    }

    private fun setValidationErrorState(emailValid: Boolean, passwordValid: Boolean) {
        binding.layoutLoginMessage.visibility = View.VISIBLE
        binding.progressLogin.visibility = View.GONE
        binding. textLoginMessage.text = validationMessage(emailValid, passwordValid)
        binding.textLoginMessage.setTextColor(ResourcesCompat.getColor(resources, R.color.errorColor, activity?.theme))
        binding.inputLoginEmail.isEnabled = true
        binding.inputLoginPassword.isEnabled = true
        binding.switchLoginRemember.isEnabled = true
        binding.buttonLogin.isEnabled = true
    }

    /**
     * The error appears in two forms: a debug toast with the message and the details separated by
     * a blank line, and the label with the message only. The toast is skipped when the fragment
     * has no context.
     */
    private fun setErrorState(error: UIError) {
        val debugErrorMessage = ErrorFormatter.formatMessage(resources, error) + "\n\n" +
                ErrorFormatter.formatDetails(resources, error)
        context?.let { it.showDebugToast(debugErrorMessage) }

        binding.layoutLoginMessage.visibility = View.VISIBLE
        binding.progressLogin.visibility = View.GONE

        binding.textLoginMessage.text = ErrorFormatter.formatMessage(resources, error)
        binding.textLoginMessage.setTextColor(ResourcesCompat.getColor(resources, R.color.errorColor, activity?.theme))
        binding.inputLoginEmail.isEnabled = true
        binding.inputLoginPassword.isEnabled = true
        binding.switchLoginRemember.isEnabled = true
        binding.buttonLogin.isEnabled = true
    }

    /**
     * For example, emailValid=false with passwordValid=true gives the invalid-email text, and both
     * false gives the combined text. Both true gives an empty string, which leaves the message
     * label blank.
     */
    private fun validationMessage(emailValid: Boolean, passWordValid: Boolean): String {
        return if (!emailValid && !passWordValid) getResources().getString(R.string.login_text_error_invalid_email_and_password)
        else if (!emailValid) getResources().getString(R.string.login_text_error_invalid_email)
        else if (!passWordValid) getResources().getString(R.string.login_text_error_invalid_password)
        else ""
    }

    companion object {
        /**
         * Arguments key for the user id that an admin logs in as; it is read once in
         * onActivityCreated and then removed.
         */
        const val BUNDLE_LOGIN_ADMIN_AS_USER_ID = "logInAdminAsUserId"
    }
}
