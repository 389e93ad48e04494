package singleitem

import android.view.View
import com.torlanix.staffboarddetail.ui.SingleItemView
import com.torlanix.staffboarddetail.ui.StaffBoardSingleItemList

/** A tapped card reports its product to the list's listener. */
class SingleItemOnClickListener(private val list: StaffBoardSingleItemList) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only for SingleItemView; any other view throws ClassCastException. A null listener
        // ignores taps.
        list.itemClickListener?.onSingleItemClick((v as SingleItemView).getData())
    }
}
