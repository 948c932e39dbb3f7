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
import androidx.navigation.fragment.findNavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentForgotPasswordBinding
import com.bridabex.personal.presentation.login.LoginLocationsViewModel
import com.bridabex.personal.ui.common.Dialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class ForgotPasswordFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private var _binding: FragmentForgotPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    private var showingDialog: Boolean = false  // prevents multiple error dialogs from being shown at once

    private lateinit var viewModel: LoginLocationsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp).component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held once the view is destroyed while the fragment
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)[LoginLocationsViewModel::class.java]

        setupToolbar()
        setupWebView()
    }

    private fun setupToolbar() {
        binding.forgotPasswordToolbar.setupWithNavController(findNavController())
        // Cleared after setupWithNavController, which sets the title from the destination label.
        binding.forgotPasswordToolbar.title = ""
    }

    private fun setupWebView() {
        // The client is attached before loadUrl so the first page's start, finish and error
        // callbacks reach it.
        binding.forgotPasswordWebview.webViewClient = ForgotPasswordWebViewClient(
            binding.forgotPasswordProgressBar,
            onError = { showErrorLoadingPage() }
        )
        binding.forgotPasswordWebview.settings.domStorageEnabled = true
        binding.forgotPasswordWebview.settings.javaScriptEnabled = true
        binding.forgotPasswordWebview.settings.displayZoomControls = false
        binding.forgotPasswordWebview.settings.builtInZoomControls = false
        binding.forgotPasswordWebview.settings.setSupportMultipleWindows(false)
        // Settings are applied first so JavaScript and DOM storage take effect for this initial
        // load.
        binding.forgotPasswordWebview.loadUrl(viewModel.getForgotPasswordUrl())
        binding.forgotPasswordWebview.visibility = View.VISIBLE
    }

    private fun showErrorLoadingPage() {
        if (showingDialog)
            return

        // launched in the fragment's lifecycle scope so it is cancelled when the fragment is destroyed
        lifecycleScope.launch {
            // Set inside the coroutine and cleared only after navigating back, so errors arriving
            // in between return early at the check above.
            showingDialog = true
            Dialog.Builder(this@ForgotPasswordFragment)
                .setTitle(R.string.forgot_password_error_loading_page_title)
                .setMessage(R.string.forgot_password_error_loading_page_text)
                .setCancelable(false)
                .setNeutralButton(R.string.button_ok)
                .show()
            navigateBack()
            showingDialog = false
        }
    }

    /**
     * Navigate back to the previous fragment.
     */
    private fun navigateBack() {
        // When the view is already gone, nothing is popped.
        view?.findNavController()?.popBackStack()
    }

    /**
     * Uses onPageStarted and onPageFinished to show and hide the progress bar,
     * respectively.
     *
     * Additionally defines a callback function which is ran when an error is
     * received while loading the webpage.
     */
    private class ForgotPasswordWebViewClient(private val progressBar: ProgressBar, private val onError: () -> Unit) : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            Timber.d("Page load started: %s", url)
            progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            Timber.d("Page load finished: %s", url)
            progressBar.visibility = View.GONE
        }

        /**
         * This overload is called for errors on any resource, not only the main page, so only
         * main-frame errors trigger onError.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            if (request?.isForMainFrame != true)
                return
            // hiding the webView here to make sure the error page won't be
            // seen before the modal pops up
            view?.visibility = View.INVISIBLE
            onError()
        }

        /**
         * Returning false keeps every link inside this WebView instead of handing it to another
         * app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
    }
}
