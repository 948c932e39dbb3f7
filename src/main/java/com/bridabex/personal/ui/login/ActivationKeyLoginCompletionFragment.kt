/*
 * Runs the activation key login in a WebView and turns its outcome into navigation or an error
 * dialog. The key passed in the arguments becomes a start URL, and a private WebViewClient watches
 * page loads until one finishes on any of three end URLs. At that point it reads the cookies for
 * that URL and passes the access token, refresh token and whole cookie header to
 * ActivationKeyLoginViewModel.completeLogin. An observer of the view model's state updates the
 * progress bar, shows a failure dialog, or navigates to personal info or GDPR consent. Setup must
 * come before loading: the view models, client, cache and cookie clearing happen in onViewCreated,
 * which runs before onActivityCreated loads the URL.
 */
package com.bridabex.personal.ui.login

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentActivationKeyLoginCompletionBinding
import com.bridabex.personal.presentation.common.UIError
import com.bridabex.personal.presentation.login.ActivationKeyLoginState
import com.bridabex.personal.presentation.login.ActivationKeyLoginViewModel
import com.bridabex.personal.presentation.login.LoginLocationsViewModel
import com.bridabex.personal.ui.common.Dialog
import com.bridabex.personal.ui.common.ErrorDialog
import com.bridabex.personal.ui.common.ErrorFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Fragment for activation key login process using WebView on a separate page
 */
class ActivationKeyLoginCompletionFragment : Fragment() {

    /**
     * The caller puts the activation key in the arguments under this key. It is read once and then
     * removed in onActivityCreated.
     */
    companion object {
        const val BUNDLE_ACTIVATION_KEY = "ActivationKeyLogin_activationKey"
    }

    /**
     * Set by the app component in onCreate. It must be set before onViewCreated asks it for both
     * view models.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Holds a value only between onCreateView and onDestroyView. Reading binding outside that
     * window throws a NullPointerException from the !! operator.
     */
    private var _binding: FragmentActivationKeyLoginCompletionBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so it is not shared with other
     * fragments or the activity.
     */
    private lateinit var activationKeyLoginViewModel: ActivationKeyLoginViewModel

    private lateinit var loginLocationsViewModel: LoginLocationsViewModel

    /**
     * Built in setupWebView, which captures the three end URLs as they are at that moment.
     */
    private lateinit var webViewClient: ActivationKeyLoginWebViewClient

    /**
     * Both error dialog methods return early while this is true, so a second error that arrives
     * while a dialog is up is dropped rather than queued.
     */
    private var showingDialog: Boolean = false

    /**
     * The cast assumes the application is BridabexPersonalApp. Injection has to happen here,
     * before onViewCreated uses viewModelFactory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentActivationKeyLoginCompletionBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not keep them after its view is gone.
        _binding = null
    }

    /**
     * The view models are created first because setupWebView reads the end URLs from
     * loginLocationsViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loginLocationsViewModel =
            ViewModelProvider(this, viewModelFactory)[LoginLocationsViewModel::class.java]

        activationKeyLoginViewModel =
            ViewModelProvider(this, viewModelFactory)[ActivationKeyLoginViewModel::class.java]

        // The observer is tied to viewLifecycleOwner, so it stops receiving states when the view
        // is destroyed.
        activationKeyLoginViewModel.activationState.observe(viewLifecycleOwner) {
            updateViewState(it)
        }

        setupToolbar()
        setupWebView()
        // Shows the spinner before the first page starts. The client's page callbacks and the
        // state observer take over from here.
        binding.progressBar.isVisible = true
    }

    /**
     * Runs after onViewCreated, so the WebView already has its client, settings and cleared cache
     * by the time the URL is loaded.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the key is missing, an empty string is passed to licenseKeyActivationUrl.
        val activationKey = arguments?.getString(BUNDLE_ACTIVATION_KEY) ?: ""
        // After this removal, a later onActivityCreated that uses the same arguments bundle finds
        // no key and builds the URL from an empty string.
        arguments?.remove(BUNDLE_ACTIVATION_KEY)
        val url = loginLocationsViewModel.licenseKeyActivationUrl(activationKey)
        Timber.d("Start loading $url")
        binding.webview.loadUrl(url)
        binding.webview.isVisible = true
    }

    /**
     * Binds the toolbar's up button to the nav controller so it pops this destination.
     */
    private fun setupToolbar() {
        // Setting the blank title after this call overrides the destination label that
        // setupWithNavController applies.
        binding.toolbar.setupWithNavController(findNavController())
        // Disable title
        binding.toolbar.title = ""
    }

    /**
     * Wires the client to this fragment's callbacks through method references. Both callbacks are
     * invoked from WebView callbacks on the UI thread.
     */
    private fun setupWebView() {
        val progressBar = binding.progressBar
        val registerEndUrl = loginLocationsViewModel.registerEndUrl
        val authEndUrl = loginLocationsViewModel.authEndUrl
        val activationKeyLoginEndUrl = loginLocationsViewModel.activationKeyLoginEndUrl
        webViewClient = ActivationKeyLoginWebViewClient(
            progressBar,
            registerEndUrl,
            authEndUrl,
            activationKeyLoginEndUrl,
            this::activationKeyActivationCompleted,
            this::showErrorLoadingPage
        )
        binding.webview.webViewClient = webViewClient
        // The login page needs JavaScript and DOM storage. Zoom controls are off.
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.displayZoomControls = false
        binding.webview.settings.builtInZoomControls = false
        // With multiple windows unsupported, pages that try to open a new window do not get a
        // separate WebView.
        binding.webview.settings.setSupportMultipleWindows(false)
        // Disable caching
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            binding.webview.settings.setAppCacheEnabled(false)
        }
        binding.webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webview.clearCache(true)
        // Clears every cookie in the process-wide CookieManager, not just this view's. This means
        // cookies left from an earlier session are not read as this login's tokens. No completion
        // callback is passed.
        CookieManager.getInstance().removeAllCookies(null)
    }

    /**
     * Every branch except Working hides the progress bar. The validation states do nothing else
     * here.
     */
    private fun updateViewState(state: ActivationKeyLoginState) {
        when (state) {
            ActivationKeyLoginState.Idle -> {
                binding.progressBar.isVisible = false
            }
            is ActivationKeyLoginState.Working -> {
                binding.progressBar.isVisible = true
            }
            is ActivationKeyLoginState.ValidationError.InvalidLength -> {
                binding.progressBar.isVisible = false
            }
            is ActivationKeyLoginState.ValidationError.InvalidCharacters -> {
                binding.progressBar.isVisible = false
            }
            is ActivationKeyLoginState.ValidationDone -> {
                binding.progressBar.isVisible = false
            }
            is ActivationKeyLoginState.ActivationError -> {
                Timber.d("Activation error")
                binding.progressBar.isVisible = false
                // showActivationFailed returns without resetting when a dialog is already up, so
                // the reset on the next line still runs in that case.
                showActivationFailed(error = state.error)
                activationKeyLoginViewModel.reset()
            }
            ActivationKeyLoginState.ActivationDone.UpdatePersonalInfo -> {
                Timber.d("Activation done, update personal info")
                binding.progressBar.isVisible = false
                // isInvisible hides the finished page but keeps its layout space while navigation
                // moves on.
                binding.webview.isInvisible = true
                navigateToUpdatePersonalInfo()
            }
            ActivationKeyLoginState.ActivationDone.GetGDPRConsent -> {
                Timber.d("Activation done, get GDPR consent")
                binding.progressBar.isVisible = false
                binding.webview.isInvisible = true
                navigateToGDPR()
            }
        }
    }

    /**
     * Called when the activation key login has completed in the web view
     */
    private fun activationKeyActivationCompleted(accessToken: String, refreshToken: String, authenticationCookie: String) {
        // Receives the values read from the end URL's cookies. The refresh token may be empty, and
        // the cookie string is the whole raw header.
        Timber.d("Activation key login completed in web view. Continuing authorization...")
        activationKeyLoginViewModel.completeLogin(accessToken, refreshToken, authenticationCookie)
    }


    /**
     * lifecycleScope runs on Dispatchers.Main.immediate, so when this is called on the main
     * thread, showingDialog is set before launch returns. Going back and clearing the flag happen
     * only after show() returns inside the coroutine.
     */
    private fun showActivationFailed(error: UIError) {
        if (showingDialog) return
        activationKeyLoginViewModel.reset()
        lifecycleScope.launch {
            showingDialog = true
            // The short formatted message goes in the text. The fuller details sit behind the
            // extra "show more" button.
            val text = resources.getString(
                R.string.activation_key_login_error_dialog_text,
                ErrorFormatter.formatMessage(resources, error)
            )
            ErrorDialog.Builder(this@ActivationKeyLoginCompletionFragment)
                .setTitle(R.string.activation_key_login_error_dialog_title)
                .setMessage(text)
                .setAdditionalButton(R.string.button_show_more)
                .setAdditionalMessage(ErrorFormatter.formatDetails(resources, error))
                .setNeutralButton(R.string.button_ok)
                .setCancelable(false)
                .show()
            navigateBack()
            showingDialog = false
        }
    }

    /**
     * Handles main-frame load errors and a missing access token reported by the web view client.
     * It follows the same guard, reset and pop-back sequence as showActivationFailed, using a
     * plain dialog.
     */
    private fun showErrorLoadingPage(error: ActivationKeyLoginError) {
        if (showingDialog) return
        activationKeyLoginViewModel.reset()
        lifecycleScope.launch {
            showingDialog = true
            val text = resources.getString(
                R.string.activation_key_login_page_error_dialog_text,
                getErrorAsString(error)
            )
            Dialog.Builder(this@ActivationKeyLoginCompletionFragment)
                .setTitle(R.string.activation_key_login_error_dialog_title)
                .setMessage(text)
                .setCancelable(false)
                .setNeutralButton(R.string.button_ok)
                .show()
            navigateBack()
            showingDialog = false
        }
    }

    /**
     * Only Unknown and File show their description, and only when it is not blank. For example,
     * Unknown("") gives webview_error_unknown, while Unknown("timed out") gives the
     * with-description text. Every other case, including ActivationFailed, maps to fixed text and
     * ignores the description.
     */
    private fun getErrorAsString(error: ActivationKeyLoginError): String {
        return when(error) {
            is ActivationKeyLoginError.Unknown -> {
                if (error.description.isBlank()) {
                    resources.getString(R.string.webview_error_unknown)
                } else {
                    resources.getString(R.string.webview_error_unknown_with_description, error.description)
                }
            }
            is ActivationKeyLoginError.HostLookup -> resources.getString(R.string.webview_error_host_lookup)
            is ActivationKeyLoginError.UnsupportedAuthScheme -> resources.getString(R.string.webview_error_unsupported_auth_scheme)
            is ActivationKeyLoginError.Authentication -> resources.getString(R.string.webview_error_authentication)
            is ActivationKeyLoginError.ProxyAuthentication -> resources.getString(R.string.webview_error_proxy_authentication)
            is ActivationKeyLoginError.Connect -> resources.getString(R.string.webview_error_connect)
            is ActivationKeyLoginError.IO -> resources.getString(R.string.webview_error_io)
            is ActivationKeyLoginError.TimeOut -> resources.getString(R.string.webview_error_time_out)
            is ActivationKeyLoginError.RedirectLoop -> resources.getString(R.string.webview_error_redirect_loop)
            is ActivationKeyLoginError.UnsupportedScheme -> resources.getString(R.string.webview_error_unsupported_scheme)
            is ActivationKeyLoginError.FailedSSLHandshake -> resources.getString(R.string.webview_error_failed_ssl_handshake)
            is ActivationKeyLoginError.BadURL -> resources.getString(R.string.webview_error_bad_url)
            is ActivationKeyLoginError.File -> {
                if (error.description.isBlank()) {
                    resources.getString(R.string.webview_error_file)
                } else {
                    resources.getString(R.string.webview_error_file_with_description, error.description)
                }
            }
            is ActivationKeyLoginError.FileNotFound -> resources.getString(R.string.webview_error_file_not_found)
            is ActivationKeyLoginError.TooManyRequests -> resources.getString(R.string.webview_error_too_many_requests)
            is ActivationKeyLoginError.UnsafeResource -> resources.getString(R.string.webview_error_unsafe_resource)
            is ActivationKeyLoginError.ActivationFailed -> resources.getString(R.string.activation_key_login_access_token_missing)
        }
    }

    /**
     * Both forward routes use actions defined from this fragment in the nav graph. They are
     * reached only from the ActivationDone states.
     */
    private fun navigateToUpdatePersonalInfo() {
        findNavController().navigate(R.id.action_activationKeyLoginCompletionFragment_to_personalInfoFragment)
    }

    private fun navigateToGDPR() {
        findNavController().navigate(R.id.action_activationKeyLoginCompletionFragment_to_generalDataProtectionRegulationFragment)
    }

    /**
     * Pops this fragment off the back stack. It is used after either error dialog.
     */
    private fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * Holds the progress bar and two callbacks into the fragment. It reports a finished login or a
     * load error; it never navigates itself.
     */
    private class ActivationKeyLoginWebViewClient(
        private val progressBar: ProgressBar,
        private val registerEndUrl: String,
        private val authEndUrl: String,
        private val activationKeyLoginEndUrl: String,
        private val onActivationKeyLoginCompleted: (accessToken: String, refreshToken: String, authenticationCookie: String) -> Unit,
        private val onError: (ActivationKeyLoginError) -> Unit
    ) : WebViewClient() {

        /**
         * Returning false lets the WebView follow every link and redirect itself, so redirects to
         * the end URLs still reach onPageFinished.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Let the web view load the URL itself
            return false
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            Timber.d("Page load started: %s", url)
            progressBar.isVisible = true
        }

        /**
         * The check runs on every finished page, but only an exact end-URL match goes on to read
         * cookies.
         */
        override fun onPageFinished(view: WebView, url: String) {
            Timber.d("Page load finished: %s", url)
            progressBar.isVisible = false
            if (isEndUrlForActivationKeyLoginFlow(url)) {
                val cookies = getCookies(url)
                // removePrefix is case-sensitive and leaves a value without "Bearer " unchanged. A
                // missing Authorization cookie gives null, and null is what triggers
                // ActivationFailed.
                val accessToken = cookies["Authorization"]?.removePrefix("Bearer ")
                // A missing refresh token is passed on as an empty string and does not count as an
                // error.
                val refreshToken = cookies["RefreshToken"] ?: ""
                val authenticationCookie = getAuthenticationCookie(url)
                if (accessToken == null) {
                    Timber.d("Authorization cookie missing")
                    onError.invoke(ActivationKeyLoginError.ActivationFailed("Access token not found"))
                } else {
                    onActivationKeyLoginCompleted.invoke(accessToken, refreshToken, authenticationCookie)
                }
            }
        }


        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            Timber.d("Error loading page: error.errorCode=${error?.errorCode}, error.description=${error?.description}")
            // A failed image, script or other subresource leaves the page as it is; only the page
            // itself failing ends the flow.
            if (request?.isForMainFrame != true) return
            // Hides the error page before the fragment shows its dialog.
            view?.isInvisible = true
            // A null error falls back to code -1. create turns that into Unknown, either as
            // ERROR_UNKNOWN or through its else branch.
            onError.invoke(ActivationKeyLoginError.create(error?.errorCode ?: -1, error?.description.toString()))
        }

        /**
         * This overload has no request to check, so whenever it is called, any reported error
         * hides the view and ends the flow.
         */
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
            Timber.d("Error loading page: errorCode=$errorCode, description=$description")
            view?.isInvisible = true
            onError.invoke(ActivationKeyLoginError.create(errorCode, description))
        }

        /**
         * Each check is whole-string equality that ignores case. For example, an end URL with
         * "?x=1" appended, or an extra trailing slash, does not match.
         */
        private fun isEndUrlForActivationKeyLoginFlow(url: String): Boolean {
            return isRegisterEndUrl(url) ||
                    isAuthEndUrl(url) ||
                    isActivationKeyLoginEndUrl(url)
        }

        private fun isRegisterEndUrl(url: String): Boolean {
            // compareTo with ignoreCase true returns 0 only when the strings are equal apart from
            // letter case.
            return url.compareTo(registerEndUrl, true) == 0
        }

        private fun isAuthEndUrl(url: String): Boolean {
            return url.compareTo(authEndUrl, true) == 0
        }

        private fun isActivationKeyLoginEndUrl(url: String): Boolean {
            return url.compareTo(activationKeyLoginEndUrl, true) == 0
        }

        private fun getCookies(url: String): Map<String, String> {
            // No cookies stored for the URL gives null, read as an empty header.
            val cookies = CookieManager.getInstance().getCookie(url) ?: ""
            // Builds a name-to-value map from the "a=b; c=d" cookie header, trimming spaces around
            // each part. For example, "Authorization=Bearer abc; RefreshToken=xyz" gives
            // {Authorization="Bearer abc", RefreshToken="xyz"}. The value is everything after the
            // first "=", so padded tokens keep their "=", and a cookie without one has an empty
            // value. If a name repeats, the last value wins.
            return cookies.split(";").associate {
                // An empty header splits into one empty part, which yields the single entry "" to
                // "". Lookups for Authorization and RefreshToken then return null.
                it.substringBefore("=").trim() to it.substringAfter("=", "").trim()
            }
        }

        /**
         * Returns the whole cookie string stored for the given URL
         */
        private fun getAuthenticationCookie(url: String): String {
            // Reads the CookieManager again instead of using the parsed map, so the result is the
            // raw header with the "Bearer " prefix and every cookie intact.
            return CookieManager.getInstance().getCookie(url) ?: ""
        }
    }

    /**
     * Models load failures shown by getErrorAsString. Each case matched in create corresponds to
     * one WebViewClient error constant, plus ActivationFailed for a finished flow with no access
     * token.
     */
    private sealed class ActivationKeyLoginError() {

        /**
         * Text passed along with the error. getErrorAsString shows it only for Unknown and File.
         */
        abstract val description: String

        companion object {
            /**
             * A null description becomes an empty string, and any error code not listed maps to
             * Unknown.
             */
            fun create(errorCode: Int, description: String?) : ActivationKeyLoginError {
                val d = description ?: ""
                return when (errorCode) {
                    WebViewClient.ERROR_UNKNOWN -> Unknown(d)
                    WebViewClient.ERROR_HOST_LOOKUP -> HostLookup(d)
                    WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> UnsupportedAuthScheme(d)
                    WebViewClient.ERROR_AUTHENTICATION -> Authentication(d)
                    WebViewClient.ERROR_PROXY_AUTHENTICATION -> ProxyAuthentication(d)
                    WebViewClient.ERROR_CONNECT -> Connect(d)
                    WebViewClient.ERROR_IO -> IO(d)
                    WebViewClient.ERROR_TIMEOUT -> TimeOut(d)
                    WebViewClient.ERROR_REDIRECT_LOOP -> RedirectLoop(d)
                    WebViewClient.ERROR_UNSUPPORTED_SCHEME -> UnsupportedScheme(d)
                    WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> FailedSSLHandshake(d)
                    WebViewClient.ERROR_BAD_URL -> BadURL(d)
                    WebViewClient.ERROR_FILE -> File(d)
                    WebViewClient.ERROR_FILE_NOT_FOUND -> FileNotFound(d)
                    WebViewClient.ERROR_TOO_MANY_REQUESTS -> TooManyRequests(d)
                    WebViewClient.ERROR_UNSAFE_RESOURCE -> UnsafeResource(d)
                    else -> Unknown(d)
                }
            }
        }

        data class Unknown(override val description: String) : ActivationKeyLoginError()
        data class HostLookup(override val description: String) : ActivationKeyLoginError()
        data class UnsupportedAuthScheme(override val description: String) : ActivationKeyLoginError()
        data class Authentication(override val description: String) : ActivationKeyLoginError()
        data class ProxyAuthentication(override val description: String) : ActivationKeyLoginError()
        data class Connect(override val description: String) : ActivationKeyLoginError()
        data class IO(override val description: String) : ActivationKeyLoginError()
        data class TimeOut(override val description: String) : ActivationKeyLoginError()
        data class RedirectLoop(override val description: String) : ActivationKeyLoginError()
        data class UnsupportedScheme(override val description: String) : ActivationKeyLoginError()
        data class FailedSSLHandshake(override val description: String) : ActivationKeyLoginError()
        data class BadURL(override val description: String) : ActivationKeyLoginError()
        data class File(override val description: String) : ActivationKeyLoginError()
        data class FileNotFound(override val description: String) : ActivationKeyLoginError()
        data class TooManyRequests(override val description: String) : ActivationKeyLoginError()
        data class UnsafeResource(override val description: String) : ActivationKeyLoginError()
        /**
         * create never returns this case. Only onPageFinished builds it, when the Authorization
         * cookie is missing.
         */
        data class ActivationFailed(override val description: String) : ActivationKeyLoginError()
    }
}
