/*
 * Lays out one page of related works as item views of equal width, rebuilt on every bind; a tap
 * hands that work to the listener.
 */
package relatedworks

import android.content.Context
import android.widget.LinearLayout
import boarddetail.RelatedWorkListener
import com.torlanix.staffboard.StaffBoardItemData
import com.torlanix.staffboard.StaffBoardItemView
import model.RelatedWork

/** One page of related works, side by side; a tap tells the listener. */
class RelatedWorksPageView(context: Context) : LinearLayout(context) {
    private var listener: RelatedWorkListener? = null

    fun setItemClickListener(listener: RelatedWorkListener) {
        this.listener = listener
    }

    fun bind(works: List<RelatedWork>, isFollowed: Boolean) {
        // Drops the views of the previous bind so the page shows only the given works.
        removeAllViews()
        works.forEach { work ->
            addView(StaffBoardItemView(context).apply {
                setStaffBoardItemData(StaffBoardItemData(work.workId, work.primaryId, work.title, null, null, null, work.imageUrl))
                // The listener is read at tap time, so one set after bind still gets the click.
                setOnClickListener { listener?.onRelatedWorkClick(work) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
