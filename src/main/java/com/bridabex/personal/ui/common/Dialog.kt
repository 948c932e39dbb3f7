/*
 * Turns an AppCompat AlertDialog into a suspending call that returns a DialogResult once the user
 * answers. Builder gathers text, view, buttons and flags, then show wires every configured button,
 * the cancel path and the dismiss path to one continuation and registers itself with a Lifecycle.
 * The nullable dialog field is the shared state these handlers check to resume exactly once. The
 * companion functions build a one-button message dialog.
 */
package com.bridabex.personal.ui.common

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so instances come only from Builder.create; every call is forwarded
 * to that Builder.
 */
class Dialog private constructor(private val builder: Builder) {
    companion object {
        suspend fun showCancelableMessageDialog(
            context: Context,
            lifecycle: Lifecycle,
            @StringRes titleId: Int,
            @StringRes messageId: Int,
            @StringRes buttonTextId: Int,
            dismissOnPause: Boolean = false
        ) = showMessageDialog(
            context,
            lifecycle,
            titleId,
            messageId,
            buttonTextId,
            cancelable = true,
            dismissOnPause = dismissOnPause
        )

        suspend fun showMessageDialog(
            context: Context,
            lifecycle: Lifecycle,
            @StringRes titleId: Int,
            @StringRes messageId: Int,
            @StringRes buttonTextId: Int,
            dismissOnPause: Boolean = false
        ) = showMessageDialog(
            context,
            lifecycle,
            titleId,
            messageId,
            buttonTextId,
            cancelable = false,
            dismissOnPause = dismissOnPause
        )

        /**
         * Only a neutral button is set, so the result is NeutralButton, Cancelled (only if
         * cancelable) or Dismissed (after a pause when dismissOnPause is true).
         */
        internal suspend fun showMessageDialog(
            context: Context,
            lifecycle: Lifecycle,
            @StringRes titleId: Int,
            @StringRes messageId: Int,
            @StringRes buttonTextId: Int,
            cancelable: Boolean,
            dismissOnPause: Boolean = false
        ) = Builder(context, lifecycle)
            .setTitle(titleId)
            .setMessage(messageId)
            .setCancelable(cancelable)
            .setDismissOnPause(dismissOnPause)
            .setNeutralButton(buttonTextId)
            .show()
    }

    /**
     * Cancelled needs a cancelable dialog; Dismissed covers any dismissal that no button or cancel
     * handler got to first.
     */
    enum class DialogResult {
        PositiveButton,
        NegativeButton,
        NeutralButton,
        Cancelled,
        Dismissed
    }

    suspend fun show() = builder.show()

    /**
     * With a non-cancelable builder no cancel listener exists, so the dismissal that follows
     * AlertDialog.cancel ends the wait as Dismissed instead.
     */
    fun cancel() {
        builder.cancel()
    }

    class Builder(
        private val context: Context,
        private val lifecycle: Lifecycle
    ) : LifecycleObserver {
        /**
         * Non-null from creation in show until a button or cancel handler clears it; the dismiss
         * listener relies on this.
         */
        private var dialog: AlertDialog? = null
        private var dismissOnPause = false

        private val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        /**
         * Kept here as well because show attaches the cancel listener only when this is true.
         */
        private var cancelable = true
        /**
         * Button texts are held back because their click handlers need the continuation that
         * exists only inside show.
         */
        private var positiveButtonText: CharSequence? = null
        private var negativeButtonText: CharSequence? = null
        private var neutralButtonText: CharSequence? = null

        constructor(activity: AppCompatActivity) : this(
            activity,
            activity.lifecycle
        )

        /**
         * requireContext throws if the fragment is not attached to a context.
         */
        constructor(fragment: Fragment) : this(
            fragment.requireContext(),
            fragment.lifecycle
        )

        fun setTitle(@StringRes textId: Int) = apply { builder.setTitle(textId) }

        fun setTitle(text: CharSequence) = apply { builder.setTitle(text) }

        fun setMessage(@StringRes textId: Int) = apply { builder.setMessage(textId) }

        fun setMessage(text: CharSequence) = apply { builder.setMessage(text) }

        fun setView(view: View) = apply { builder.setView(view) }

        fun setCancelable(cancelable: Boolean) = apply {
            builder.setCancelable(cancelable)
            this.cancelable = cancelable
        }

        fun setDismissOnPause(dismiss: Boolean) = apply {
            dismissOnPause = dismiss
        }

        /**
         * The resource is resolved at once with the Builder's context.
         */
        fun setPositiveButton(@StringRes textId: Int) =
            apply {
                positiveButtonText = context.resources.getText(textId)
            }

        fun setPositiveButton(text: CharSequence) =
            apply {
                positiveButtonText = text
            }

        fun setNegativeButton(@StringRes textId: Int) =
            apply {
                negativeButtonText = context.resources.getText(textId)
            }

        fun setNegativeButton(text: CharSequence) =
            apply {
                negativeButtonText = text
            }

        fun setNeutralButton(@StringRes textId: Int) =
            apply {
                neutralButtonText = context.resources.getText(textId)
            }

        fun setNeutralButton(text: CharSequence) =
            apply {
                neutralButtonText = text
            }

        fun create() = Dialog(this)

        /**
         * Runs on the main thread because the dialog is built and shown there. suspendCoroutine
         * ignores coroutine cancellation, so cancelling the caller leaves the dialog open.
         */
        suspend fun show(): DialogResult = withContext(
            Dispatchers.Main
        ) {
             suspendCoroutine<DialogResult> { continuation ->
                positiveButtonText?.let {
                    // Clearing dialog before resuming stops the automatic dismissal after the
                    // click from resuming a second time, which would throw IllegalStateException.
                    builder.setPositiveButton(it) { _, _ ->
                        dialog = null
                        continuation.resume(
                            DialogResult.PositiveButton
                        )
                    }
                }

                negativeButtonText?.let {
                    builder.setNegativeButton(it) { _, _ ->
                        dialog = null
                        continuation.resume(
                            DialogResult.NegativeButton
                        )
                    }
                }

                neutralButtonText?.let {
                    builder.setNeutralButton(it) { _, _ ->
                        dialog = null
                        continuation.resume(
                            DialogResult.NeutralButton
                        )
                    }
                }

                // A cancel on a non-cancelable dialog still dismisses it and ends as Dismissed.
                if (cancelable) {
                    builder.setOnCancelListener {
                        dialog = null
                        continuation.resume(
                            DialogResult.Cancelled
                        )
                    }
                }

                // Registered on each show so onLifecyclePause can reach the live dialog.
                lifecycle.addObserver(this@Builder)

                builder.setOnDismissListener {
                    // Button and cancel handlers clear the dialog, so only a plain dismissal resumes here
                    if (dialog != null) continuation.resume(
                        DialogResult.Dismissed
                    )
                    // Runs on every dismissal, including those that follow a button or a cancel.
                    lifecycle.removeObserver(this@Builder)
                }

                // Assigned before show so that every listener sees a non-null dialog.
                dialog = builder.create()
                dialog?.setCancelable(cancelable)
                dialog?.show()
            }
        }

        internal fun cancel() {
            dialog?.cancel()
        }

        /**
         * The dismissal keeps dialog non-null, so the waiting caller gets Dismissed; with
         * dismissOnPause false the dialog survives the pause.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onLifecyclePause() {
            if (dismissOnPause) dialog?.dismiss()
        }
    }
}
