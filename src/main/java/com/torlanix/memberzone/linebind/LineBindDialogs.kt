/*
 * Two DialogFragments that build AlertDialogs whose buttons call nullable callbacks assigned by
 * the host; when a callback is unset, its button only closes the dialog. The callbacks are plain
 * fields and are not kept in saved state, so a recreated dialog has none until the host sets them
 * again.
 */
package com.torlanix.memberzone.linebind

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/** Asks for consent to LINE binding: the terms ([onClick]), the next step (LINE login) or cancel. */
class LineBindingPrivacyDialog : DialogFragment() {
    var onClick: (() -> Unit)? = null
    var onNextStepBtnClick: (() -> Unit)? = null
    var onCancelBtnClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.memberzone_line_privacy_title)
        .setMessage(R.string.memberzone_line_privacy_message)
        .setNeutralButton(R.string.memberzone_line_privacy_terms) { _, _ -> onClick?.invoke() }
        .setPositiveButton(R.string.memberzone_line_privacy_next) { _, _ -> onNextStepBtnClick?.invoke() }
        .setNegativeButton(R.string.cancel) { _, _ -> onCancelBtnClick?.invoke() }
        .create()
}

/** The LINE binding's result, from its arguments (title, subtitle, button text, whether to offer cancel). */
class LineBindingResultPopup : DialogFragment() {
    var onConfirmBtnClick: (() -> Unit)? = null
    var onCancelBtnClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws IllegalStateException when no arguments were set. A missing text
        // key gives a null title, message or button text, and a missing boolean reads as false,
        // which hides the cancel button.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("com.torlanix.title.text"))
            .setMessage(args.getString("com.torlanix.subtitle.text"))
            .setPositiveButton(args.getString("com.torlanix.show.positive.btn.text")) { _, _ -> onConfirmBtnClick?.invoke() }
            .apply { if (args.getBoolean("com.torlanix.show.negative.btn")) setNegativeButton(R.string.cancel) { _, _ -> onCancelBtnClick?.invoke() } }
            .create()
    }
}
