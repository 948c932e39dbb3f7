/*
 * Opens a link with an ACTION_VIEW intent from a fragment; the URL and String overloads convert in
 * turn down to the Uri overload, which starts the activity.
 */
package com.bridabex.personal.ui.common

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import java.net.URL

fun Fragment.openInBrowser(url: URL) {
    openInBrowser(url.toURI().toString())
}

fun Fragment.openInBrowser(url: String) {
    val uri: Uri = Uri.parse(url)
    openInBrowser(uri)
}

fun Fragment.openInBrowser(uri: Uri) {
    startActivity(Intent(Intent.ACTION_VIEW, uri));
}
