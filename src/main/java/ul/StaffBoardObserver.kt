/*
 * Sends each value to the fragment view chosen by the index given at construction; an index
 * outside 0 to 4 does nothing.
 */
package ul

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.staffboard.StaffBoardItemData
import com.torlanix.staffboard.StaffBoardListFragment

/** Shows one of the list's streams on the screen: 0 refreshing, 1 works, 2 empty, 3 progress, 4 error. */
class StaffBoardObserver(private val fragment: StaffBoardListFragment, private val index: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> fragment.refreshLayout?.isRefreshing = value == true
            1 -> fragment.adapter.submitList(value as List<StaffBoardItemData>?)
            2 -> fragment.emptyView.visibility = if (value == true) View.VISIBLE else View.GONE
            3 -> fragment.progressBar.visibility = if (value == true) View.VISIBLE else View.GONE
            // After an error, the empty view shows only when no works are listed, so a failed
            // extra page leaves the loaded works on screen.
            4 -> if (value != null) fragment.emptyView.visibility = if (fragment.adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }
}
