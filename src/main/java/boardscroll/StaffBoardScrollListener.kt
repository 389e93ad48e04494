package boardscroll

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.staffboard.viewholder.StaffBoardRecyclerView

/** Slides the list's tab bar (if one is set) up as the list scrolls down, and back as it scrolls up. */
class StaffBoardScrollListener(private val list: StaffBoardRecyclerView, context: Context) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val bar = list.tabBarHolder.tabBar ?: return
        // Moves the bar by the scroll, kept between -height (hidden) and 0 (in place). For
        // example, height 120 and dy 50 from 0 give -50.
        bar.translationY = (bar.translationY - dy).coerceIn(-bar.height.toFloat(), 0f)
    }
}
