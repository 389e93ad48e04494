/*
 * Serves a fixed list of prebuilt views as the pager's pages.
 */
package board

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** The pages of a pager, given as views. */
class RelatedWorksPagerAdapter(context: Context, val pages: List<View>) : PagerAdapter() {
    override fun getCount() = pages.size
    /**
     * The page object is the view itself, so the match is by identity.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item
    /**
     * Adds the prebuilt view to the container and returns it as the page's key.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any = pages[position].also { container.addView(it) }
    /**
     * Removes only the view; it stays in pages, so the page can be shown again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
}
