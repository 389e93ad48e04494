package boarddetail

import android.view.View
import com.torlanix.staffboarddetail.StaffBoardDetailFragment
import model.RelatedWork
import staffboard.StaffBoardSingleItem

/** Told when a related work is tapped (also named RelatedWorkItemClickListener). */
interface RelatedWorkListener {
    fun onRelatedWorkClick(relatedWork: RelatedWork)
}

/** Told when a product of the work is tapped (also named SingleItemClickListener). */
interface SingleItemListener {
    fun onSingleItemClick(staffBoardSingleItem: StaffBoardSingleItem)
}

/** Scrolling down the detail puts the floating toolbox away. */
class DetailScrollChangeListener(private val fragment: StaffBoardDetailFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only a downward scroll hides the toolbox; scrolling up leaves it as it is.
        if (scrollY > oldScrollY) fragment.hideFloatingToolbox()
    }
}
