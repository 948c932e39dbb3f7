package com.bridabex.personal.ui.common

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.annotation.DrawableRes

/**
 * An android.resource://package/type/name Uri for the drawable, which ImageView.setImageURI
 * resolves back to the resource.
 */
fun Context.uriForDrawable(@DrawableRes id: Int): Uri = Uri.Builder()
    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
    .authority(resources.getResourcePackageName(id))
    .appendPath(resources.getResourceTypeName(id))
    .appendPath(resources.getResourceEntryName(id))
    .build()
