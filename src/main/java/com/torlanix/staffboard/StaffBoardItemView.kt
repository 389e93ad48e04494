/*
 * Inflates the work layout into itself and fills its views from a StaffBoardItemData. Each call to
 * setStaffBoardItemData overwrites every field, and a null title, subtitle or information value
 * clears that text.
 */
package com.torlanix.staffboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import com.torlanix.staffboarddetail.StaffBoardItemViewListener

/** A work: its picture, titles and text. */
class StaffBoardItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var listener: StaffBoardItemViewListener? = null

    init {
        orientation = VERTICAL
        // Attaching to this view makes the layout's views its children, so the lookups below can
        // find them.
        LayoutInflater.from(context).inflate(R.layout.staff_board_item_view, this, true)
    }

    fun setStaffBoardItemData(data: StaffBoardItemData) {
        // No image is loaded here; the URL is only set as the image's content description.
        findViewById<ImageView>(R.id.staff_board_item_image).contentDescription = data.imageUrl
        findViewById<TextView>(R.id.staff_board_item_title).text = data.primaryTitle
        findViewById<TextView>(R.id.staff_board_item_subtitle).text = data.secondaryTitle
        findViewById<TextView>(R.id.staff_board_item_info).text = data.information
    }

    fun setStaffBoardItemViewListener(listener: StaffBoardItemViewListener) {
        this.listener = listener
    }
}
