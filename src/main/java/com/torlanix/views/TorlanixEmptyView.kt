package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import n4.DensityUtils

/** The "nothing here" view of a list. */
class TorlanixEmptyView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /** Puts the content at the top, [dp] below the view's top edge. */
    fun setMarginTopWithGravityTop(dp: Int) {
        // The top margin only takes when the layout params are margin params. Otherwise only the
        // gravity changes. The dp value is turned into pixels for the screen's density.
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = DensityUtils.dpToPx(dp.toFloat(), resources.displayMetrics)
    }
}
