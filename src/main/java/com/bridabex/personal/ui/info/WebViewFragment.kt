/*
 * Shows HTML built from string resources in a WebView under a toolbar linked to navigation. The
 * caller passes an IntArray of string resource ids in the arguments. onActivityCreated joins those
 * strings in array order, puts the result into the html_template resource with String.format, and
 * loads it. When there are no arguments or no id array, the WebView gets no content.
 */
package com.bridabex.personal.ui.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentWebViewBinding

class WebViewFragment : Fragment() {
    companion object {
        /**
         * Argument key for the IntArray of string resource ids, which are joined in array order.
         */
        const val BUNDLE_HTML_STRING_IDS = "htmlStringResourceIds"
    }

    private var _binding: FragmentWebViewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because it unwraps the nullable
     * backing field.
     */
    private val binding: FragmentWebViewBinding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here keeps the old view
        // hierarchy from being held.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val template = resources.getText(R.string.html_template).toString()

        if (arguments != null) {
            val bundle = requireArguments()
            val strResIds = bundle.getIntArray(BUNDLE_HTML_STRING_IDS)

            if (strResIds != null) {
                // The ids stay in the arguments, so a recreated view shows the same text again.
                val htmlStr = StringBuilder()
                strResIds.forEach { strResId ->
                    htmlStr.append(resources.getString(strResId))
                }
                // The joined text is the template's format argument; for example, ids [a, b] place
                // text(a) + text(b) into the template's placeholder.
                val html = String.format(template, htmlStr.toString())
                binding.webViewWebview.loadData(html, "text/html", "utf-8")
            }
        }
    }

    private fun setupToolbar() {
        binding.webViewToolbar.setupWithNavController(findNavController())
        // Cleared after setupWithNavController, which sets the title from the navigation
        // destination.
        binding.webViewToolbar.title = ""
    }
}
