/*
 * Builds a sidebar's top row of five clickable items from already inflated child views and
 * forwards each click to one OnTopAreaClickListener. When inflation finishes, onFinishInflate
 * finds the five items by id, makes this view their click handler and attaches a badge to the
 * coupon and announce items. onClick then compares the clicked view with the stored items and
 * calls the matching callback. The item fields are lateinit, so they exist only after
 * onFinishInflate has run.
 */
package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import res.IdRes
import badge.BadgeView

class SidebarTopAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs, 0), View.OnClickListener {

    /**
     * Receives every item click; while it is null, clicks are dropped without effect.
     */
    var onTopAreaClickListener: OnTopAreaClickListener? = null

    /**
     * Set once in onFinishInflate; the five item fields are compared by identity in onClick to
     * choose the callback.
     */
    private lateinit var coupon: View
    private lateinit var discount: View
    private lateinit var announce: View
    private lateinit var history: View
    private lateinit var staffBoard: View

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The item label scopes the container lookup to this item rather than the badge or the
        // sidebar, so coupon and announce each get their own container even though both use the
        // same id.
        coupon = findViewById<View>(IdRes.sidebar_top_area_coupon).apply item@{
            setOnClickListener(this@SidebarTopAreaView)
            // Shows an "N" badge inside the item's badge container
            BadgeView(context).apply {
                bindTarget(this@item.findViewById(IdRes.sidebar_top_area_badge_container))
                showShadow = false
                invalidate()
                badgeText = "N"
                badgeNumber = 1
                updateBadgeText()
                invalidate()
            }
        }
        discount = findViewById<View>(IdRes.sidebar_top_area_discount).apply {
            setOnClickListener(this@SidebarTopAreaView)
        }
        staffBoard = findViewById<View>(IdRes.sidebar_top_area_staff_board).apply {
            setOnClickListener(this@SidebarTopAreaView)
        }
        announce = findViewById<View>(IdRes.sidebar_top_area_announce).apply item@{
            setOnClickListener(this@SidebarTopAreaView)
            // Shows an "N" badge inside the item's badge container
            BadgeView(context).apply {
                bindTarget(this@item.findViewById(IdRes.sidebar_top_area_badge_container))
                showShadow = false
                invalidate()
                badgeText = "N"
                badgeNumber = 1
                updateBadgeText()
                invalidate()
            }
        }
        history = findViewById<View>(IdRes.sidebar_top_area_history).apply {
            setOnClickListener(this@SidebarTopAreaView)
        }

        val couponIcon: TextView = coupon.findViewById(IdRes.sidebar_top_area_item_icon)
        val couponText: TextView = coupon.findViewById(IdRes.sidebar_top_area_item_text)
        val discountIcon: TextView = discount.findViewById(IdRes.sidebar_top_area_item_icon)
        val discountText: TextView = discount.findViewById(IdRes.sidebar_top_area_item_text)
        val staffBoardIcon: TextView = staffBoard.findViewById(IdRes.sidebar_top_area_item_icon)
        val staffBoardText: TextView = staffBoard.findViewById(IdRes.sidebar_top_area_item_text)
        val announceIcon: TextView = announce.findViewById(IdRes.sidebar_top_area_item_icon)
        val announceText: TextView = announce.findViewById(IdRes.sidebar_top_area_item_text)
        val historyIcon: TextView = history.findViewById(IdRes.sidebar_top_area_item_icon)
        val historyText: TextView = history.findViewById(IdRes.sidebar_top_area_item_text)
    }

    /**
     * This view is the listener of all five items, so view is normally one of the fields; any
     * other view matches no branch and nothing is called.
     */
    override fun onClick(view: View?) {
        onTopAreaClickListener?.run {
            when (view) {
                coupon -> onCouponClick()
                discount -> onDiscountClick()
                announce -> onAnnounceClick()
                history -> onHistoryClick()
                staffBoard -> onStaffBoardClick()
            }
        }
    }

    /**
     * Implemented by whoever owns this view; each click on an item calls exactly one of these
     * methods.
     */
    interface OnTopAreaClickListener {
        fun onCouponClick()
        fun onDiscountClick()
        fun onAnnounceClick()
        fun onHistoryClick()
        fun onStaffBoardClick()
    }
}
