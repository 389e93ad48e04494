/*
 * Forwards each scroll's vertical delta, last visible position and item count to the helper;
 * without a linear or grid layout manager, or a helper, nothing happens.
 */
package r4

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import s4.LoadMoreHelper

/** Feeds the list's scrolling to [helper]. */
class LoadMoreScrollListener(private val helper: LoadMoreHelper?) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        helper?.onScrolled(dy, manager.findLastVisibleItemPosition(), manager.itemCount)
    }
}
