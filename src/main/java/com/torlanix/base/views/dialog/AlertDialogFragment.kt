/*
 * Two dialog fragments that build an AlertDialog from string arguments in onCreateDialog and hand
 * button clicks to listener fields. Those fields must be assigned before the dialog is created, or
 * no listener is attached.
 */
package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/** An alert from its arguments ("title", "message", "cancelable", "positiveButtonText", "negativeButtonText"). */
class AlertDialogFragment : DialogFragment() {
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments every key takes its default: the dialog is cancelable, has no title
        // and has a single OK button.
        val args = arguments ?: Bundle()
        isCancelable = args.getBoolean("cancelable", true)
        // The negative button is added only when its text is given; the positive one always
        // appears, labelled OK when no text is given.
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(args.getString("positiveButtonText") ?: getString(R.string.ok), positiveListener)
            .apply { args.getString("negativeButtonText")?.let { setNegativeButton(it, negativeListener) } }
            .create()
    }
}

/** An error message ("title", "message") with an OK button. */
class ErrorDialogFragment : DialogFragment() {
    var clickListener: DialogInterface.OnClickListener? = null

    /**
     * An empty title falls back to the default error title; a missing one stays null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(arguments?.getString("title")?.ifEmpty { getString(R.string.dialog_error_title) })
        .setMessage(arguments?.getString("message"))
        .setPositiveButton(R.string.ok, clickListener)
        .create()
}
