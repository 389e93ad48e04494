/*
 * Gives each grid cell offsets so that the gaps between columns are all the same, and with
 * includeEdge the outer margins match them. Each gap is split between neighbouring cells by
 * column. The span count comes from a GridLayoutManager, or is 1 for any other layout manager. The
 * first row gets topOffset above it.
 */
package d5

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.category.Layout

/** Even spacing between the cells of a grid (and round it with [includeEdge]); the first row is pushed down by [topOffset]. */
class ItemDecoration : RecyclerView.ItemDecoration() {
    private var layout = Layout.GRID
    @DimenRes private var spaceRes = 0
    var includeEdge = false
    var topOffset: Int? = null

    fun setLayout(layout: Layout) { this.layout = layout }

    fun setSpace(@DimenRes space: Int) { spaceRes = space }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val space = if (spaceRes == 0) 0 else parent.resources.getDimensionPixelSize(spaceRes)
        val column = position % spans
        if (includeEdge) {
            // Example with 3 spans and space 30: columns 0, 1 and 2 get left/right offsets of
            // 30/10, 20/20 and 10/30. Every inner gap is 10+20=30, and both edges are 30.
            outRect.left = space - column * space / spans
            outRect.right = (column + 1) * space / spans
            outRect.bottom = space
            if (position < spans) outRect.top = space + (topOffset ?: 0)
        } else {
            // With the same 3 spans and space 30: the columns get 0/20, 10/10 and 20/0. Inner gaps
            // are 30 and the edges are 0.
            outRect.left = column * space / spans
            outRect.right = space - (column + 1) * space / spans
            if (position >= spans) outRect.top = space else outRect.top = topOffset ?: 0
        }
    }
}
