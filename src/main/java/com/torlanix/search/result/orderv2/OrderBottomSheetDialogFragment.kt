/*
 * Shows the sort orders as tappable rows in a bottom sheet, with the one matching the set order
 * type in bold. A tap passes its order to the stored listener and closes the sheet. The listener
 * and the selected type are plain fields, so they must be set on this instance before its view is
 * created.
 */
package com.torlanix.search.result.orderv2

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.R
import com.torlanix.category.CategoryOrder

/**
 * The sort orders as a bottom sheet; the chosen one goes to the listener. The curator's order is
 * offered only where [curatorable] is set. [version] is the sheet's layout version (0: this one).
 */
class OrderBottomSheetDialogFragment(val version: Int, private val curatorable: Boolean) : BottomSheetDialogFragment() {
    private var listener: ((CategoryOrder) -> Unit)? = null
    /**
     * With no type set, no row is bold.
     */
    private var selectedOrderType: String? = null

    fun setOnOrderSelectListener(listener: (CategoryOrder) -> Unit) {
        this.listener = listener
    }

    /**
     * Only rows created after this call reflect it, because the bold style is applied in
     * onCreateView.
     */
    fun setSelectedOrderType(orderType: String) {
        selectedOrderType = orderType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Without curatorable, the four non-curator orders are listed; with it, all five are.
        CategoryOrder.values().filter { curatorable || it != CategoryOrder.Curator }.forEach { order ->
            list.addView(TextView(context).apply {
                // Each row carries its order type as its tag.
                tag = order.orderType
                setText(labelOf(order))
                setPadding(48, 36, 48, 36)
                if (order.orderType == selectedOrderType) setTypeface(typeface, Typeface.BOLD)
                // The listener runs before the sheet dismisses itself; with no listener set, a tap
                // only closes the sheet.
                setOnClickListener {
                    listener?.invoke(order)
                    dismiss()
                }
            })
        }
        return list
    }

    /**
     * The when is exhaustive without an else branch, so any new CategoryOrder entry must be given
     * a label here before this compiles.
     */
    private fun labelOf(order: CategoryOrder) = when (order) {
        CategoryOrder.Curator -> R.string.order_curator
        CategoryOrder.Newest -> R.string.order_newest
        CategoryOrder.PriceHighToLow -> R.string.order_price_high_to_low
        CategoryOrder.PriceLowToHigh -> R.string.order_price_low_to_high
        CategoryOrder.Sales -> R.string.order_sales
    }
}
