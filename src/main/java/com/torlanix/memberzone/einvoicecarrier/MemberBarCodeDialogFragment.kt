/*
 * Shows a member barcode image under a logo header in a frameless dialog that is 90% of the screen
 * width. The positive label and the member code come from the arguments Bundle. The bitmap, the
 * showMemberCode flag and the listeners are assigned directly as properties. onCreateView inflates
 * root, which all lazy view lookups depend on. It then wires the buttons to
 * MemberCodeClickListener, with indices 0 and 1, and uses the region code to decide whether the
 * positive button stays. onViewCreated fills in the code text, image, logo and themed button
 * styles, and gives the header a background with only its top corners rounded. onStart and
 * onDismiss report to dismissListener.
 */
package com.torlanix.memberzone.einvoicecarrier

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import appconfig.AppSettings
import appconfig.RegionType
import com.torlanix.R
import dialoglistener.ClickListener
import dialoglistener.DismissListener
import dialoglistener.MemberCodeClickListener
import image.ImageProvider
import com.torlanix.R.style
import ui.DimensionUtils
import ui.ThemeManager

class MemberBarCodeDialogFragment : DialogFragment() {
    var clickListener: ClickListener? = null
    var dismissListener: DismissListener? = null
    lateinit var positiveText: String
    lateinit var memberCode: CharSequence
    var codeBitmap: Bitmap? = null
    lateinit var root: View
    /**
     * This flag is not read from the arguments, so it stays false unless it is assigned before
     * onViewCreated. When false, memberCode is never shown.
     */
    var showMemberCode = false

    private val bgTopLayout: ViewGroup by lazy {
        root.findViewById(R.id.bg_top_view)
    }
    val memberCodeText: TextView by lazy {
        root.findViewById(R.id.member_code_text)
    }
    val positiveButton: TextView by lazy {
        root.findViewById(R.id.member_card_dialog_positive_btn)
    }
    private val negativeButton: TextView by lazy {
        root.findViewById(R.id.member_card_dialog_negative_btn)
    }
    private val logoImage: ImageView by lazy {
        root.findViewById(R.id.logo_img)
    }
    private val memberCodeImage: ImageView by lazy {
        root.findViewById(R.id.member_code_img)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        positiveText = arguments?.getString("com.torlanix.extra.positive.text") ?: ""
        // A missing key yields an empty string, so memberCode is always initialised before
        // onViewCreated.
        memberCode = arguments?.getCharSequence("com.torlanix.extra.member.code") ?: ""

        setStyle(DialogFragment.STYLE_NO_FRAME, style.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.dialog_member_barcode_view, container, false)

        // 僅台灣顯示確認按鈕
        when (RegionType.from(AppSettings.instance.getRegionCode())) {
            // Only the Tw region gets a positive click handler. Every other region hides the
            // button, although its text and style are still applied in onViewCreated.
            RegionType.Tw -> {
                positiveButton.setOnClickListener(MemberCodeClickListener(this, 0))
            }
            else -> {
                positiveButton.visibility = View.GONE
            }
        }

        // The negative button is wired for all regions, using index 1.
        negativeButton.setOnClickListener(MemberCodeClickListener(this, 1))

        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Fires on every onStart, not only the first time the dialog appears.
        dismissListener?.onShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The code text is shown only when requested. Otherwise it is removed from the layout with
        // GONE.
        if (showMemberCode) {
            memberCodeText.visibility = View.VISIBLE
            memberCodeText.text = memberCode
        } else {
            memberCodeText.visibility = View.GONE
        }
        positiveButton.text = positiveText
        ThemeManager.getInstance().setPrimaryButtonStyle(positiveButton)
        ThemeManager.getInstance().setSecondaryButtonStyle(negativeButton)
        // A null codeBitmap leaves the barcode area blank.
        memberCodeImage.setImageBitmap(codeBitmap)
        logoImage.setImageDrawable(ImageProvider.getInstance().getLogoDrawable())

        // 背景
        val bgShape = GradientDrawable().apply {
            // The header uses the header background colour, not the general background colour used
            // by the e-invoice dialog.
            this.setColor(ThemeManager.getInstance().getHeaderBackgroundColor())
            // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left.
            // So the first four values round only the top corners. For example, 8 dp at density
            // 2.0 gives [16,16,16,16,0,0,0,0].
            this.cornerRadii = DimensionUtils.dpToPx(8f, context?.resources?.displayMetrics).let {
                floatArrayOf(
                    it, it, it, it,
                    0f, 0f, 0f, 0f
                )
            }
        }
        // Only the top view gets the rounded shape, so its square bottom edge meets the content
        // below it.
        bgTopLayout.background = bgShape

        // The base call comes after all the views are filled and themed.
        super.onViewCreated(view, savedInstanceState)
    }
}
