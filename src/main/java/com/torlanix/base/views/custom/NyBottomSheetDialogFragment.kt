/*
 * Builds a bottom sheet dialog in which the subclass supplies only the content view.
 * onCreateDialog makes a NyBottomSheetDialog already set to expanded, and onCreateView forwards to
 * onCreateContentView, whose null default leaves the sheet without content.
 */
package com.torlanix.base.views.custom

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet whose content the subclass makes; it opens fully expanded. */
open class NyBottomSheetDialogFragment : BottomSheetDialogFragment() {

    class NyBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
        fun setContainerBackground(drawableRes: Int) {
            // Looks up the material library's sheet container by its id; when the container is not
            // found, no background is set.
            findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(drawableRes)
        }
    }

    /**
     * Null until the dialog exists, and also null if onCreateDialog is overridden to return
     * another dialog type.
     */
    val bottomSheetDialog: NyBottomSheetDialog? get() = dialog as? NyBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        NyBottomSheetDialog(requireContext(), theme).apply { behavior.state = BottomSheetBehavior.STATE_EXPANDED }

    open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateContentView(inflater, container, savedInstanceState)
}
