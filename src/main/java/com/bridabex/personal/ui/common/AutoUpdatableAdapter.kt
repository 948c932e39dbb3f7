/*
 * Lets a RecyclerView adapter move from an old list to a new one. DiffUtil compares the two lists
 * with the caller's identity and content checks, then sends only the resulting inserts, removals,
 * moves and changes to the adapter.
 */
package com.bridabex.personal.ui.common

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

interface AutoUpdatableAdapter {

    /**
     * compareContent defaults to equality and is only asked about pairs that compareIdentity has
     * matched.
     */
    fun <T> RecyclerView.Adapter<*>.autoNotify(old: List<T>, new: List<T>, compareIdentity: (T, T) -> Boolean, compareContent: (T, T) -> Boolean = { x, y -> x == y }) {
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int =
                old.size
            override fun getNewListSize(): Int =
                new.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                compareIdentity(old[oldItemPosition], new[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                compareContent(old[oldItemPosition], new[newItemPosition])
        })

        // The adapter should already return items from new when this runs, because the dispatched
        // notifications make it rebind from its current data.
        diff.dispatchUpdatesTo(this)
    }

}
