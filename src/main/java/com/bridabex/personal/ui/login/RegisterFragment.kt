/*
 * Shows a registration web page in a WebView under a toolbar tied to navigation, and leaves the
 * screen once registration ends or the page fails. onCreate injects the view-model factory;
 * onViewCreated then builds the view model before setupWebView, which reads the start and end URLs
 * from it. A private WebViewClient toggles the progress bar for each page load and calls back when
 * a finished URL matches the end URL or the main frame fails to load. Each callback shows a
 * non-cancelable dialog inside lifecycleScope and then pops the back stack, with showingDialog
 * dropping callbacks while that coroutine runs.
 */
package com.bridabex.personal.ui.login

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentRegisterBinding
import com.bridabex.personal.presentation.login.LoginLocationsViewModel
import com.bridabex.personal.ui.common.Dialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class RegisterFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var _binding: FragmentRegisterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null there.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: LoginLocationsViewModel
    private lateinit var webViewClient: RegisterWebViewClient
    /**
     * Shared by both dialog paths, so a success and an error arriving together open only one
     * dialog.
     */
    private var showingDialog = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModelFactory is already set here because onCreate runs inject before the view is
        // created.
        viewModel = ViewModelProvider(this, viewModelFactory)[LoginLocationsViewModel::class.java]
        setupToolbar()
        setupWebView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    private fun setupToolbar() {
        binding.registerToolbar.setupWithNavController(findNavController())
        // Set after setupWithNavController so the empty title replaces the destination label it
        // applies.
        binding.registerToolbar.title = ""
    }

    private fun setupWebView() {
        // showErrorLoadingPage is passed as the error callback, so a main-frame failure ends in
        // the error dialog.
        webViewClient = RegisterWebViewClient(binding.registerProgressBar, viewModel.registerEndUrl, this::showErrorLoadingPage)
        webViewClient.onRegistrationEnded = {
            binding.registerWebview.visibility = View.INVISIBLE
            showRegistrationDoneDialog()
        }

        // Pass the WebView's page events to our client
        binding.registerWebview.webViewClient = webViewClient

        // Setup the WebView
        binding.registerWebview.settings.domStorageEnabled = true
        binding.registerWebview.settings.javaScriptEnabled = true
        binding.registerWebview.settings.displayZoomControls = false
        binding.registerWebview.settings.builtInZoomControls = false
        // With multiple windows off, links that ask for a new window load in this same WebView.
        binding.registerWebview.settings.setSupportMultipleWindows(false)

        // Start loading the registration page
        binding.registerWebview.loadUrl(viewModel.registerStartUrl)
        // Shown again here because either callback may have hidden it.
        binding.registerWebview.visibility = View.VISIBLE
    }

    private fun showRegistrationDoneDialog() {
        // A second event arriving while a dialog coroutine runs is ignored, not queued.
        if (showingDialog) return
        lifecycleScope.launch {
            showingDialog = true
            Dialog.Builder(this@RegisterFragment)
                .setTitle(R.string.register_registration_done_title)
                .setMessage(R.string.register_registration_done_text)
                .setCancelable(false)
                .setNeutralButton(R.string.button_ok)
                .show()
            // After the dialog is closed, navigate back
            navigateBack()
            // Cleared only after navigating back, so later events can show a dialog again.
            showingDialog = false
        }
    }

    private fun showErrorLoadingPage() {
        if (showingDialog) return
        lifecycleScope.launch {
            showingDialog = true
            Dialog.Builder(this@RegisterFragment)
                .setTitle(R.string.register_error_loading_page_title)
                .setMessage(R.string.register_error_loading_page_text)
                .setCancelable(false)
                .setNeutralButton(R.string.button_ok)
                .show()
            navigateBack()
            showingDialog = false
        }
    }

    private fun navigateBack() {
        // view is null once the view is destroyed, and then no navigation happens.
        view?.findNavController()?.popBackStack()
    }

    private class RegisterWebViewClient(
        private val progressBar: ProgressBar,
        private val registerEndUrl: String,
        private val onError: () -> Unit
    ) : WebViewClient() {
        /**
         * Stays a no-op until the fragment assigns it in setupWebView.
         */
        var onRegistrationEnded: () -> Unit = { }

        /**
         * Returning false lets the WebView load every URL itself, so each navigation reaches
         * onPageStarted and onPageFinished.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView, url: String
        ): Boolean {
            // do nothing, just let the original URI Loading continue as is
            return false
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            Timber.d("Page load started: %s", url)
            progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            Timber.d("Page load finished: %s", url)
            progressBar.visibility = View.GONE
            // Check if the user has finished registration and then notify our callback.
            if (url.equals(registerEndUrl, true)) {
                // If this fires again while the dialog coroutine runs, showingDialog drops the
                // repeat.
                onRegistrationEnded()
            }
        }

        /**
         * WebView reports this overload for failing subresources as well as the main page, so only
         * main-frame errors hide the page and leave the screen.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // A null request counts as not main-frame and is ignored.
            if (request?.isForMainFrame != true)
                return
            // Hides the failed page behind the error dialog that onError shows.
            view?.visibility = View.INVISIBLE
            onError()
        }
    }
}
