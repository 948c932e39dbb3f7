/*
 * Shows an error dialog whose optional technical detail text stays hidden behind a toggle until
 * tapped, and lets the caller await the user's choice as a DialogResult. The Builder collects
 * title, message, button texts and detail text through chained setters. show() binds the button
 * listeners, builds the AlertDialog and suspends on the main thread until a callback resumes it.
 * The dialog field is shared state: each button or cancel callback clears it, so the dismiss
 * listener can tell whether a result was already delivered. The Builder observes the lifecycle
 * only while a dialog is showing, so it can dismiss the dialog on pause.
 */
package com.bridabex.personal.ui.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.bridabex.personal.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Rozšíření standardního AlertDialog:
 *   Umožňuje schovat/zobrazit "detailní chybovou hlášku", která je defaultně schovaná.
 * Obsahuje i Lifecycle Observer aby bylo možné dialog zavřít/smazat při přechodu aplikace na pozadí
 */
class ErrorDialog private constructor(private val builder: Builder) {
    /**
     * Přepoužitelná třída pro zobrazení dialogu se schovatelnou detailní chybovou hláškou
     */
    class Builder(val context: Context, private val lifecycle: Lifecycle) : LifecycleObserver {

        /**
         * Uses the activity both as the context for inflating and building the dialog and as the
         * lifecycle source.
         */
        constructor(activity: AppCompatActivity) : this(activity, activity.lifecycle)

        /**
         * requireContext throws if the fragment is not attached, so a Builder can only be made
         * from an attached fragment.
         */
        constructor(fragment: Fragment) : this(fragment.requireContext(), fragment.lifecycle)

        /**
         * Title and message are kept here as well as in the AlertDialog.Builder because
         * copyErrorToClipboard reads them back from these fields.
         */
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var cancelable: Boolean = true
        /**
         * Off by default, so a pause leaves the dialog open unless the caller enables it.
         */
        private var dismissOnPause = false

        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        /**
         * Inflated without a parent and handed to the AlertDialog as its custom view in init.
         */
        private val customView: View =
            LayoutInflater.from(context).inflate(R.layout.fragment_additional_message_dialog, null)
        private var additionalMessage: CharSequence? = null
        private var additionalMessageButtonText: CharSequence? = null
        var showAdditionalTextView: TextView =
            customView.findViewById(R.id.show_text) // Buton, který zobrazí detailní popis chyby
        private var additionalTextContainer: View = customView.findViewById(R.id.text_container)
        var additionalTextView: TextView = customView.findViewById(R.id.text)
        var copyButton: MaterialButton =
            customView.findViewById(R.id.button_copy) // Zkopírovat obsah do clipboadru
        /**
         * Set by show and cleared by the button and cancel callbacks, so a non-null value at
         * dismiss time means no result has been delivered yet.
         */
        var dialog: AlertDialog? = null

        /**
         * Button texts are only stored here; show binds them to the builder because their
         * listeners need the suspended continuation.
         */
        var positiveButtonText: CharSequence? = null
        var negativeButtonText: CharSequence? = null
        var neutralButtonText: CharSequence? = null

        /**
         * Both the toggle and the detail container start hidden; show reveals the toggle only when
         * there is non-blank detail text.
         */
        init {
            // Defaultně je do dialogu sbaleno TextView s 'Technické podrobnosti'
            // text u TextView s detailním chybovým hlášením je schovaný
            showAdditionalTextView.visibility = View.GONE
            additionalTextContainer.visibility = View.GONE
            builder.setView(customView)
        }

        /**
         * The text is resolved from resources now so the clipboard copy has the actual string, not
         * just an ID.
         */
        fun setTitle(@StringRes textId: Int): Builder {
            title = builder.context.resources.getText(textId)
            builder.setTitle(textId)
            return this
        }

        fun setTitle(text: CharSequence): Builder {
            title = text
            builder.setTitle(text)
            return this
        }

        fun setMessage(@StringRes textId: Int): Builder {
            message = builder.context.resources.getText(textId)
            builder.setMessage(textId)
            return this
        }

        fun setMessage(text: CharSequence): Builder {
            message = text
            builder.setMessage(text)
            return this
        }

        /**
         * Resolves the resource and delegates to the CharSequence overload.
         */
        fun setAdditionalButton(@StringRes textId: Int): Builder =
            setAdditionalButton(builder.context.resources.getText(textId))

        fun setAdditionalButton(text: CharSequence): Builder {
            additionalMessageButtonText = text
            return this
        }

        fun setAdditionalMessage(@StringRes textId: Int): Builder =
            setAdditionalMessage(builder.context.resources.getText(textId))

        fun setAdditionalMessage(text: CharSequence): Builder {
            additionalMessage = text
            return this
        }

        /**
         * Besides the AlertDialog flag, this also decides whether show installs a cancel listener.
         */
        fun setCancelable(cancelable: Boolean): Builder {
            builder.setCancelable(cancelable)
            this.cancelable = cancelable
            return this
        }

        fun setDismissOnPause(dismiss: Boolean): Builder {
            dismissOnPause = dismiss
            return this
        }

        fun setPositiveButton(@StringRes textId: Int): Builder {
            positiveButtonText = context.resources.getText(textId)
            return this
        }

        fun setPositiveButton(text: CharSequence): Builder {
            positiveButtonText = text
            return this
        }

        fun setNegativeButton(@StringRes textId: Int): Builder {
            negativeButtonText = context.resources.getText(textId)
            return this
        }

        fun setNegativeButton(text: CharSequence): Builder {
            negativeButtonText = text
            return this
        }

        fun setNeutralButton(@StringRes textId: Int): Builder {
            neutralButtonText = context.resources.getText(textId)
            return this
        }

        fun setNeutralButton(text: CharSequence): Builder {
            neutralButtonText = text
            return this
        }

        fun create() = ErrorDialog(this)

        /**
         * The result comes from whichever callback fires first: a button gives its own value, back
         * or an outside tap gives Cancelled, and any other dismissal gives None.
         */
        suspend fun show(): DialogResult = withContext(Dispatchers.Main) {
            suspendCoroutine { cont ->
                positiveButtonText?.let {
                    builder.setPositiveButton(positiveButtonText) { _, _ ->
                        dialog = null
                        cont.resume(DialogResult.PositiveButton)
                    }
                }
                negativeButtonText?.let {
                    builder.setNegativeButton(negativeButtonText) { _, _ ->
                        dialog = null
                        cont.resume(DialogResult.NegativeButton)
                    }
                }
                neutralButtonText?.let {
                    builder.setNeutralButton(neutralButtonText) { _, _ ->
                        dialog = null
                        cont.resume(DialogResult.NeutralButton)
                    }
                }
                // zobrazim tlačítko s detailním chybovým hlášením
                additionalMessage?.let {
                    // Blank detail text such as "  " leaves the toggle hidden; with no custom
                    // label, the error_technical_details string is used.
                    if (it.isNotBlank()) {
                        showAdditionalTextView.text =
                            additionalMessageButtonText ?: context.resources.getText(
                                R.string.error_technical_details
                            )
                        additionalTextView.text = additionalMessage
                        showAdditionalTextView.visibility = View.VISIBLE
                        showAdditionalTextView.setOnClickListener {
                            showAdditionalMessage()
                        }
                        copyButton.setOnClickListener {
                            copyErrorToClipboard()
                        }
                    }
                }
                // Without this listener a non-cancelable dialog can only end through a button or a
                // dismissal.
                if (cancelable) {
                    builder.setOnCancelListener {
                        dialog = null
                        cont.resume(DialogResult.Cancelled)
                    }
                }
                // The observer is registered only for the life of this dialog and removed in the
                // dismiss listener below.
                lifecycle.addObserver(this@Builder)
                // AlertDialog also dismisses after button clicks and cancels, so this runs in
                // those cases too, after dialog has already been cleared.
                builder.setOnDismissListener {
                    // Pokud dojde k dismiss a dialog != null (nebyl zrušen použitím callbacku), tak můžeme předpokládat, že jsme zachytili dismiss při pauze
                    if (dialog != null) {
                        cont.resume(DialogResult.None)
                    }
                    lifecycle.removeObserver(this@Builder)
                }
                // The dialog must be created only after all listeners above are set, because
                // create copies the builder's current configuration.
                dialog = builder.create()
                dialog?.show()
            }
        }

        /**
         * Joins title, message and detail with blank lines and skips any that are missing; for
         * example, title "T", message "M" and detail "D" give "T\n\nM\n\nD".
         */
        private fun copyErrorToClipboard() {
            val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
            val sb = StringBuilder()
            title?.let { sb.append(it).append("\n\n") }
            message?.let { sb.append(it).append("\n\n") }
            additionalMessage?.let { sb.append(it) }
            val clip = ClipData.newPlainText("Error", sb.toString())
            // If the clipboard service is unavailable, nothing is copied, but the snackbar below
            // is still shown.
            clipboard?.setPrimaryClip(clip)
            Snackbar.make(customView, context.resources.getText(R.string.error_copied_to_clipboard), Snackbar.LENGTH_SHORT).show()
        }

        // --------------------------------------------
        // - Lifecycle ---------------------------------
        // --------------------------------------------
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onLifecyclePause() {
            // Dismissing here leaves dialog non-null, so the dismiss listener resumes show with
            // None.
            if (dismissOnPause) {
                dialog?.dismiss()
            }
        }

        // --------------------------------------------
        // - UI ----------------------------------------
        // --------------------------------------------
        private fun showAdditionalMessage() {
            // This is one-way: the toggle disappears and the detail container stays visible for
            // the rest of the dialog's life.
            showAdditionalTextView.visibility = View.GONE
            additionalTextContainer.visibility = View.VISIBLE
        }
    }

    enum class DialogResult {
        PositiveButton,
        NegativeButton,
        NeutralButton,
        Cancelled,
        /**
         * Returned when the dialog is dismissed without a button or cancel callback, for example
         * by onLifecyclePause.
         */
        None // Dialog byl dismissnutý
    }

    /**
     * Each call runs the Builder's show again, which creates and shows a new AlertDialog from the
     * same builder.
     */
    suspend fun show(): DialogResult = builder.show()
}
