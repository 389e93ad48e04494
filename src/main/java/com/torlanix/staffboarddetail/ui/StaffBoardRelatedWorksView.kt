/*
 * Shows related works as swipeable pages of up to three items, with a dot indicator linked to the
 * pager. The constructor inflates the layout into this LinearLayout. The pager and indicator are
 * looked up lazily on first use in bindRelatedWorks. Each bind builds fresh page views and a new
 * adapter.
 */
package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import model.RelatedWork

import relatedworks.RelatedWorksPageView

import com.torlanix.base.views.overflowindicator.OverflowIndicator

import kotlin.jvm.JvmOverloads

import com.torlanix.R.id as Ids
import com.torlanix.R.layout as Layouts

import util.ViewBinder

import boarddetail.RelatedWorkListener as RelatedWorkItemClickListener
import board.RelatedWorksPagerAdapter

class StaffBoardRelatedWorksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    /**
     * Resolved lazily so the lookup happens after init has inflated the children.
     */
    private val relatedWorksPager: Lazy<View> = ViewBinder.bindView(this, Ids.pager_related_works)

    private val relatedWorksDotIndicator: Lazy<View> = ViewBinder.bindView(this, Ids.related_works_dot_indicator)

    private val viewPager: RelatedWorkViewPager
        get() = relatedWorksPager.value as RelatedWorkViewPager

    private val dotIndicator: OverflowIndicator
        get() = relatedWorksDotIndicator.value as OverflowIndicator

    init {
        View.inflate(context, Layouts.staff_board_related_work_view, this)
    }

    fun bindRelatedWorks(relatedWorks: List<RelatedWork>, itemClickListener: RelatedWorkItemClickListener, isFollowed: Boolean) {
        val pageList = mutableListOf<RelatedWorksPageView>()

        // Each page shows up to three related works.
        for (start in 0..relatedWorks.size - 1 step 3) {
            val pageView = RelatedWorksPageView(context)
            pageView.setItemClickListener(itemClickListener)
            val pageEnd = start + 2
            // Only the last page can reach this branch. With 7 works, start 6 gives pageEnd 8 ≥ 7,
            // and takeLast(7 % 3 = 1) yields the seventh work. When the size is a multiple of 3,
            // pageEnd always stays below the size and slice is used instead.
            if (pageEnd >= relatedWorks.size) {
                pageView.bind(relatedWorks.takeLast(relatedWorks.size % 3), isFollowed)
            } else {
                pageView.bind(relatedWorks.slice(start..pageEnd), isFollowed)
            }
            pageList.add(pageView)
        }

        // A new adapter replaces any earlier one, and the indicator is reattached to follow it.
        viewPager.setAdapter(RelatedWorksPagerAdapter(context, pageList))
        dotIndicator.attachViewPager(viewPager, false)
    }
}
