/*
 * Shows a frameless confirmation dialog that is 90% of the screen width, with two buttons handled
 * by FinishedClickListener. onCreateView inflates root, which both lazy button lookups need, and
 * attaches the listeners. onViewCreated then applies the theme: the positive button gets the
 * secondary style and the negative button the primary style, the reverse of the other dialogs
 * here. The layout is sized in onStart, once the dialog window exists.
 */
package com.torlanix.memberzone.einvoicecarrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torlanix.R
import dialoglistener.ClickListener
import dialoglistener.FinishedClickListener
import com.torlanix.R.style
import ui.ThemeManager

class FinishedUpdateEInvoiceCarrierDialog : DialogFragment() {
    var clickListener: ClickListener? = null

    lateinit var root: View

    private val positiveButton: TextView by lazy {
        root.findViewById(R.id.dialog_positive_btn)
    }
    private val negativeButton: TextView by lazy {
        root.findViewById(R.id.dialog_negative_btn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frameless custom style must be set before the dialog is created, so it goes in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, style.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // root has to be assigned first, because both lazy buttons below read it.
        root = inflater.inflate(R.layout.dialog_finish_einvoice_carrier_view, container, false)
        positiveButton.setOnClickListener(FinishedClickListener(this, 0))
        negativeButton.setOnClickListener(FinishedClickListener(this, 1))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The styles are swapped on purpose compared with the barcode dialogs: the negative button
        // is the one given the primary look.
        ThemeManager.getInstance().setSecondaryButtonStyle(positiveButton)
        ThemeManager.getInstance().setPrimaryButtonStyle(negativeButton)
    }

    override fun onStart() {
        super.onStart()
        // For example, on a 720 px wide screen the dialog becomes 648 px wide, with its height
        // wrapping the content.
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
