/*
 * Shows a code image and its text in a frameless dialog that is 90% of the screen width. Settings
 * reach it in two ways. The positive label, the code text and the positive-button flag come from
 * the arguments Bundle in onCreate, while the bitmap and listeners are assigned directly as
 * properties before the view is built. onCreateView inflates root, which every lazy view lookup
 * reads, and wires the buttons to CarrierClickListener. onViewCreated then fills in and themes the
 * views. onStart and onDismiss report to dismissListener.
 */
package com.torlanix.memberzone.einvoicecarrier

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torlanix.R
import dialoglistener.CarrierClickListener
import dialoglistener.ClickListener
import dialoglistener.DismissListener
import com.torlanix.R.style
import ui.DimensionUtils
import ui.ThemeManager

class EInvoiceCarrierDialogFragment : DialogFragment() {
    var clickListener: ClickListener? = null
    var dismissListener: DismissListener? = null

    lateinit var positiveText: String
    lateinit var codeText: CharSequence
    var codeBitmap: Bitmap? = null
    lateinit var root: View
    var showPositiveButton = false

    private val titleText: TextView by lazy {
        root.findViewById(R.id.einvoice_carrier_title)
    }
    private val hintText: TextView by lazy {
        root.findViewById(R.id.hint_txt)
    }
    private val bgLayout: ViewGroup by lazy {
        root.findViewById(R.id.bg_layout)
    }
    private val codeTextView: TextView by lazy {
        root.findViewById(R.id.code_text)
    }
    val positiveButton: TextView by lazy {
        root.findViewById(R.id.dialog_positive_btn)
    }
    private val negativeButton: TextView by lazy {
        root.findViewById(R.id.dialog_negative_btn)
    }
    var codeImage: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fall back to an empty string or false, so these lateinit fields are
        // always set before onCreateView reads them.
        positiveText = arguments?.getString("com.torlanix.extra.positive.text") ?: ""
        codeText = arguments?.getCharSequence("com.torlanix.extra.code") ?: ""
        showPositiveButton = arguments?.getBoolean("com.torlanix.extra.show.positive.button") ?: false

        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, style.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.dialog_einvoice_carrier_barcode_view, container, false)
        // Looked up eagerly and kept nullable, unlike the lazy views below. Any lazy view touched
        // before this point would throw, because root would not be initialised yet.
        codeImage = root.findViewById(R.id.code_img)

        // When the flag is false the button is hidden and gets no click listener. Its text is
        // still set later in onViewCreated.
        if (showPositiveButton) {
            positiveButton.visibility = View.VISIBLE
            positiveButton.setOnClickListener(CarrierClickListener(this, 0))
        } else {
            positiveButton.visibility = View.GONE
        }

        // The index passed to CarrierClickListener tells the buttons apart: 0 for the positive
        // button and 1 for the negative one.
        negativeButton.setOnClickListener(CarrierClickListener(this, 1))

        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // For example, a 1080 px wide screen gives 972 px. toInt truncates any fraction.
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // onStart runs each time the fragment becomes started, so onShow can fire more than once
        // per dialog.
        dismissListener?.onShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        codeTextView.text = codeText
        // A null codeBitmap leaves the image view empty.
        codeImage?.setImageBitmap(codeBitmap)
        titleText.setTextColor(ThemeManager.getInstance().getTextColor())
        positiveButton.text = positiveText
        ThemeManager.getInstance().setPrimaryButtonStyle(positiveButton)
        ThemeManager.getInstance().setSecondaryButtonStyle(negativeButton)
        hintText.setTextColor(ThemeManager.getInstance().getTextColor())

        // 背景
        val bgShape = GradientDrawable().apply {
            this.setColor(ThemeManager.getInstance().getBackgroundColor())
            // An 8 dp radius converted to pixels rounds all four corners of the background.
            this.cornerRadius = DimensionUtils.dpToPx(8f, context?.resources?.displayMetrics)
        }
        bgLayout.background = bgShape

        // The base call comes after the views are filled and themed.
        super.onViewCreated(view, savedInstanceState)
    }
}
