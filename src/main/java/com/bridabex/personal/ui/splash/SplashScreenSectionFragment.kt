/*
 * Shows one page of the splash pager: an image loaded from a URI string, plus a title and a
 * message rendered as HTML with clickable links. The values travel through the argument bundle
 * that newInstance writes. onCreate copies them into nullable fields, and onViewCreated applies
 * those fields to the inflated binding. That order matters, because the fields are only filled
 * once arguments have been read.
 */
package com.bridabex.personal.ui.splash

import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.bridabex.personal.databinding.FragmentSplashScreenSectionBinding

/**
 * These keys are shared by newInstance, which writes the bundle, and onCreate, which reads it, so
 * renaming one side alone silently drops that value.
 */
private const val ARG_NUMBER = "SplashSectionNumber"
private const val ARG_TITLE = "SplashSectionTitle"
private const val ARG_MESSAGE = "SplashSectionMessage"
private const val ARG_IMAGE_URI = "SplashSectionImageUri"

/**
 * A simple [Fragment] subclass.
 * Use the [SplashScreenSectionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SplashScreenSectionFragment : Fragment() {

    private var number: Int? = null
    private var title: String? = null
    private var message: String? = null
    private var imageUri: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 for a missing key, so number is 0 rather than null whenever
            // arguments exist. It is stored but not shown on screen.
            number = it.getInt(ARG_NUMBER)
            title = it.getString(ARG_TITLE)
            message = it.getString(ARG_MESSAGE)
            imageUri = it.getString(ARG_IMAGE_URI)
        }
    }

    private var _binding: FragmentSplashScreenSectionBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSplashScreenSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // imageUri comes straight from the arguments; the adapter passes an empty string for pages
        // it has no state for.
        binding.splashSectionImage.setImageURI(Uri.parse(imageUri))
        setHtmlTextToTextView(binding.splashSectionTitle, title)
        setHtmlTextToTextView(binding.splashSectionMessage, message)
    }

    private fun setHtmlTextToTextView(textView: TextView, html: String?) {
        // A null title or message returns early and leaves the TextView's text as inflated.
        if (html == null) return

        // Convert the HTML string to a spanned string using HtmlCompat
        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Set the spanned string as the text of the TextView
        textView.text = spanned

        // Set the movement method to LinkMovementMethod to support links
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            number: Int,
            title: String,
            message: String,
            imageUri: String
        ) = SplashScreenSectionFragment().apply {
            // Values are kept in arguments rather than constructor parameters so the framework can
            // restore them when it recreates the fragment.
            arguments = Bundle().apply {
                putInt(ARG_NUMBER, number)
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_IMAGE_URI, imageUri)
            }
        }
    }
}
