/*
 * Inflates the sale-page list layout and looks up its category list, progress bar and empty text
 * once, at construction.
 */
package pxbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R

/** View binding of layout salepage_list_main_px (written by hand). */
class SalepageListMainPxBinding private constructor(val root: ConstraintLayout) {
    /**
     * These lookups run when the binding is built, so all three views must exist in the inflated
     * root.
     */
    val recyclerviewCategory: RecyclerView = root.findViewById(R.id.recyclerview_category)
    val refreshing: ProgressBar = root.findViewById(R.id.sale_page_list_refreshing)
    val emptyView: TextView = root.findViewById(R.id.sale_page_list_empty)

    companion object {
        // With attachToParent true and a non-null parent, the inflater returns the parent, not the
        // layout's root, so the cast then applies to the parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = SalepageListMainPxBinding(
            inflater.inflate(R.layout.salepage_list_main_px, parent, attachToParent) as ConstraintLayout
        )
    }
}
