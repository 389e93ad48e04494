package util

import android.view.View

/** A view looked up in [root] when first used. */
object ViewBinder {
    /**
     * Looked up on first access and kept after that.
     */
    fun bindView(root: View, id: Int): Lazy<View> = lazy { root.findViewById<View>(id) }
}
