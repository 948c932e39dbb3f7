/*
 * Shows an array of any item type through a string ArrayAdapter: the count comes from the array,
 * and each item is formatted only when requested.
 */
package com.bridabex.personal.ui.common

import android.content.Context
import android.widget.ArrayAdapter

class FormattingArrayAdapter<I>(
    context: Context,
    resource: Int,
    private val objects: Array<I>,
    private val format: (I) -> String,
) : ArrayAdapter<String>(context, resource) {

    override fun getCount() = objects.size

    override fun getItem(position: Int) = format(objects[position])
}
