package com.torlanix.staffboard.viewholder

import androidx.recyclerview.widget.GridLayoutManager

/** Every work takes one cell of the grid. */
class StaffBoardSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    /**
     * Always 1, so each grid row holds as many works as the span count.
     */
    override fun getSpanSize(position: Int): Int = 1
}
