/*
 * Looks up the views of two select-store layouts by id once, when a binding is built, so callers
 * use typed fields instead of repeated findViewById calls. The bottom-sheet binding wraps a view
 * that is already inflated. The stocks binding inflates its own layout and needs the result to be
 * a ConstraintLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R

/** Views of retail_store_list_bottom_sheet_dialog. */
class RetailStoreListBottomSheetBinding private constructor(val root: View) {
    val deliveryAddress: TextView = root.findViewById(R.id.delivery_address)
    val closeIcon: View = root.findViewById(R.id.close_icon)
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)
    val storeList: RecyclerView = root.findViewById(R.id.store_list)

    companion object {
        // The view must contain every id above. A missing id throws while the binding is built,
        // because the non-null fields reject a null lookup.
        fun bind(view: View) = RetailStoreListBottomSheetBinding(view)
    }
}

/** Views of nearby_retail_store_stocks. */
class NearbyRetailStoreStocksBinding private constructor(val root: ConstraintLayout) {
    val currentStore: TextView = root.findViewById(R.id.current_store)
    val productName: TextView = root.findViewById(R.id.product_name)
    val productImage: ImageView = root.findViewById(R.id.product_image)
    val closeBtn: View = root.findViewById(R.id.close_btn)
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)
    /**
     * A Group sets the visibility of every view it references at once.
     */
    val emptyGroup: Group = root.findViewById(R.id.empty_group)
    val nearbyStoreStocksList: RecyclerView = root.findViewById(R.id.nearby_store_stocks_list)
    val emptyTitle: TextView = root.findViewById(R.id.empty_title)
    val retailStoreCloseLayout: View = root.findViewById(R.id.retail_store_close_layout)
    val currentStoreTitle: TextView = root.findViewById(R.id.current_store_title)
    val nearbyStoreStocksListTitle: TextView = root.findViewById(R.id.nearby_store_stocks_list_title)

    companion object {
        // With attach true, inflate returns the parent rather than the layout's root. In that case
        // the cast needs the parent to be a ConstraintLayout, and the ids are looked up within the
        // parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = NearbyRetailStoreStocksBinding(
            inflater.inflate(R.layout.nearby_retail_store_stocks, parent, attach) as ConstraintLayout
        )
    }
}
