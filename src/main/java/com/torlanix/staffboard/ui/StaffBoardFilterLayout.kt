/*
 * Shows a list of filter options as radio buttons inside a dropdown and remembers which option is
 * selected. At construction it inflates its layout into itself. setFilterItems then fills the
 * radio group with one OrderRadioButton per item and preselects one of them. A click stores the
 * button's data as the selection, dismisses the dropdown host and then notifies the item click
 * listener. The host and the listener stay null, and are skipped, until setDropdownHost and
 * setItemClickListener are called.
 */
package com.torlanix.staffboard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.torlanix.staffboard.order.DropdownHost
import vl.SearchDropdownContent as DropdownContentView
import vl.ToggleableContent as DropdownStateListener
import itemclick.FilterItemClickListener
import model.OrderFilterItem
import orderfilter.OrderRadioButton
import com.torlanix.R

class StaffBoardFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0), DropdownContentView, DropdownStateListener {

    private lateinit var rootView: View
    /**
     * Resolved lazily on first use, which comes after init has inflated the layout, so it must not
     * be read before init runs.
     */
    private val radioGroup by lazy {
        rootView.findViewById<RadioGroup>(R.id.select_layout)
    }
    /**
     * One listener instance is shared by every button, and it casts the clicked view to
     * OrderRadioButton. The selection is stored before dismissing and notifying, so a listener
     * that reads selectedItem or getDefaultSelectedItem sees the new value.
     */
    var clickListener: View.OnClickListener = View.OnClickListener { view ->
        val clickedRadioButton = view as OrderRadioButton
        selectedItem = clickedRadioButton.getData()
        dropdownHost?.dismiss(null)
        itemClickListener?.invoke()
    }
    internal var dropdownHost: DropdownHost? = null
    internal var selectedItem: OrderFilterItem? = null

    init {
        // With a parent given and attachToRoot true, the inflated layout is added as children of
        // this view, and inflate returns this view itself.
        rootView = LayoutInflater.from(context).inflate(
            R.layout.search_order_layout,
            this,
            true,
        )
    }

    /**
     * Stays null until setItemClickListener is called; until then clicks only update the selection
     * and dismiss the host.
     */
    private var itemClickListener: FilterItemClickListener? = null

    override fun onExpanding() {}

    override fun onCollapsed() {}

    // Falls back to the first button when no index is given.
    private fun setDefaultSelectedItem(index: Int?) {
        // With three buttons and a null index, button 0 is checked. With an empty group nothing
        // changes. An index past the last child makes getChildAt return null, so selectedItem
        // becomes null and no button is checked.
        val selectedIndex = if (radioGroup.childCount != 0) {
            index ?: 0
        } else {
            null
        }
        selectedIndex?.let {
            val buttonView = radioGroup.getChildAt(it) as OrderRadioButton?
            selectedItem = buttonView?.getData()
            buttonView?.isChecked = true
        }
    }

    fun setFilterItems(orderFilterItems: List<OrderFilterItem>, currentSelectItem: OrderFilterItem?) {
        // Each call appends buttons to those already in the group; existing children are not
        // cleared.
        orderFilterItems.forEach { item ->
            radioGroup.addView(
                OrderRadioButton(
                    context,
                    null,
                    R.style.OrderRadioButtonStyle,
                ).apply {
                    setData(item)
                    setButtonText(item.name.orEmpty())
                    setOnClickListener(clickListener)
                },
            )
        }

        // Matching is by key. If the current item's key equals the key at position 1 of [A, B, C],
        // button 1 is checked. A null current item, or no matching key, passes null, so the first
        // button is used.
        this.setDefaultSelectedItem(
            currentSelectItem?.let { item ->
                orderFilterItems.withIndex().firstOrNull {
                    item.key == it.value.key
                }?.index
            },
        )
    }

    /**
     * Falls back to a newly constructed OrderFilterItem when nothing is selected, so callers never
     * receive null.
     */
    fun getDefaultSelectedItem(): OrderFilterItem {
        return selectedItem ?: OrderFilterItem()
    }

    override fun setDropdownHost(host: DropdownHost?) {
        this.dropdownHost = host
    }

    fun setItemClickListener(listener: FilterItemClickListener) {
        this.itemClickListener = listener
    }
}
