/*
 * Builds a vertical list of SingleItemView cards, one per staff-board item, inside a container
 * from an inflated layout. Each card gets margins, its first image, its data and the shared
 * clickListener. After the cards are added, the caller's SingleItemListener is stored in
 * itemClickListener.
 */
package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

import staffboard.StaffBoardSingleItem

import singleitem.SingleItemOnClickListener

import kotlin.jvm.JvmOverloads

import addtocart.DefaultAddToShoppingCardMode

import com.torlanix.R.id as Ids
import com.torlanix.R.layout as Layouts

import util.ViewBinder

import dimension.DimensionConverter

import boarddetail.SingleItemListener as SingleItemClickListener

class StaffBoardSingleItemList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LifecycleLinearLayout(context, attrs) {

    /**
     * Assigned only at the end of bindSingleItems or through setItemClickListener.
     */
    internal var itemClickListener: SingleItemClickListener? = null

    private val singleItemListContainer: Lazy<View> = ViewBinder.bindView(this, Ids.staff_board_single_item_list)

    private val singleItemListView: LinearLayout
        get() = singleItemListContainer.value as LinearLayout

    /**
     * Fixed spacing of 10 and 16 units, converted to pixels once when the view is created.
     */
    private val itemMarginHorizontal = DimensionConverter.toPixel(10f)

    private val itemMarginBottom = DimensionConverter.toPixel(16f)

    init {
        View.inflate(context, Layouts.layout_staff_board_single_item_list, this)
    }

    /**
     * Built with this list as its argument. Cards take whatever value this field holds when
     * bindSingleItems runs, so replacing it later does not affect cards already added.
     */
    var clickListener: View.OnClickListener = SingleItemOnClickListener(this)

    fun bindSingleItems(singleItemList: List<StaffBoardSingleItem>, clickListener: SingleItemClickListener) {
        // Cards are appended without removing existing children, so each call adds to what is
        // already in the container.
        singleItemList.forEach {
            singleItemListView.addView(
                SingleItemView(context, addToShoppingCardMode = DefaultAddToShoppingCardMode()).also { v ->
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        ),
                    ).apply {
                        setMargins(itemMarginHorizontal, 0, itemMarginHorizontal, itemMarginBottom)
                    }
                    v.layoutParams = layoutParams
                    // The 1.0 scale is ignored by SingleItemView.bindImages; images are bound
                    // before setData so they load independently of setup.
                    v.bindImages(CmsProductCardEdge(1.0), it.picList)
                    v.setData(it)
                    v.setOnClickListener(this.clickListener)
                },
            )
        }

        // Stored after all cards are added; the per-card click listener above is separate from
        // this one.
        setItemClickListener(clickListener)
    }

    fun setItemClickListener(listener: SingleItemClickListener) {
        itemClickListener = listener
    }
}
