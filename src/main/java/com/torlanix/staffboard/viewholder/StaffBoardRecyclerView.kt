/*
 * A RecyclerView that installs a StaffBoardScrollListener on itself at construction and keeps the
 * tab bar handed to setTabBar in tabBarHolder.
 */
package com.torlanix.staffboard.viewholder

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import boardscroll.StaffBoardScrollListener
import tabbar.TabBarHolder

class StaffBoardRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs, 0) {
    internal var tabBarHolder = TabBarHolder()

    init {
        this.setOnScrollListener(StaffBoardScrollListener(this, context))
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        // Only grid managers get StaffBoardSpanSizeLookup, and it replaces any lookup set before;
        // other layout managers are left unchanged.
        if (layout is GridLayoutManager) {
            layout.spanSizeLookup = StaffBoardSpanSizeLookup()
        }
    }

    fun setTabBar(tabBar: LinearLayout?) {
        tabBarHolder.tabBar = tabBar
    }
}
