/*
 * Draws one dot view per pager page and dims every dot except the selected one, updating on each
 * page change.
 */
package com.torlanix.base.views.overflowindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.torlanix.R

/** A dot a page under a pager, the current page's dot filled. */
class OverflowIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun attachViewPager(pager: ViewPager, showSingle: Boolean) {
        // Clearing first lets the indicator be attached again without stacking old dots.
        removeAllViews()
        val count = pager.adapter?.count ?: 0
        // A single page, or none, shows no dots unless showSingle is set.
        if (count < 2 && !showSingle) return
        // Dot side and gap are both 8 dp; at density 2.0 that is 16 px.
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context).apply { setBackgroundResource(R.drawable.staff_board_placeholder) }, LayoutParams(size, size).apply { marginEnd = size })
        }
        val select = { page: Int -> for (i in 0 until childCount) getChildAt(i).alpha = if (i == page) 1f else 0.3f }
        select(pager.currentItem)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }
}
