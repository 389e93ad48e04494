/*
 * Shows the works as StaffBoardItemViews in a RecyclerView and diffs each submitted list by work
 * id, so only works that changed are rebound. A tap on an item builds the detail route from its
 * work and primary ids.
 */
package xl

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.staffboard.StaffBoardItemData
import com.torlanix.staffboard.StaffBoardItemView
import util.DialogUtils

/** The grid of works; a tap opens the work's detail. */
class StaffBoardAdapter : ListAdapter<StaffBoardItemData, StaffBoardAdapter.Holder>(Diff) {
    class Holder(val view: StaffBoardItemView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(StaffBoardItemView(parent.context).apply {
        /**
         * Each item fills the parent's width and takes the height of its content.
         */
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.view.setStaffBoardItemData(item)
        // The listener is set again on every bind, so a recycled view opens the work it now shows.
        holder.view.setOnClickListener { DialogUtils.getStaffBoardDetailRoute(item.workId, item.primaryId).navigate(it.context) }
    }

    private object Diff : DiffUtil.ItemCallback<StaffBoardItemData>() {
        /**
         * The same work id means the same item; full equality decides whether that item is
         * redrawn.
         */
        override fun areItemsTheSame(a: StaffBoardItemData, b: StaffBoardItemData) = a.workId == b.workId
        override fun areContentsTheSame(a: StaffBoardItemData, b: StaffBoardItemData) = a == b
    }
}
