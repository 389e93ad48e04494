package com.torlanix.floatingtoolbox.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The floating toolbox at the screen's bottom corner. */
class FloatingToolbox(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** Shows the toolbox above the bottom tab. */
    fun bindBottomTab() {
        // Only visibility changes here.
        visibility = View.VISIBLE
    }
}
