package pxsalepage

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.R
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import q2.openShareSheet
import salepagedata.LoadingState

/**
 * The screen's observers, by [kind]: 0 title, 1 refreshing, 2 list / grid mode, 3 store changed (reload),
 * 6 loading state (empty / error text, the category's state), 7 share link (opens the share sheet).
 */
class SalePageObserver(private val fragment: PxSalePageListMainFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Throws if the value isn't a String, null included.
            0 -> fragment.setActionBarTitle(value as String)
            // Anything but true, null included, hides the spinner.
            1 -> fragment.binding.refreshing.isVisible = value == true
            2 -> {
                val grid = value == true
                // The button names the other mode: grid offers list, list offers grid.
                fragment.switchModeBtn.setText(if (grid) R.string.sale_page_list_mode_list else R.string.sale_page_list_mode_grid)
                val context = fragment.binding.root.context
                // Grid mode shows two columns.
                fragment.binding.recyclerviewCategory.layoutManager =
                    if (grid) GridLayoutManager(context, 2) else LinearLayoutManager(context)
            }
            3 -> {
                fragment.viewModel.clearPages()
                // Reloads the category already selected, from the start.
                fragment.viewModel.loadPages(fragment.viewModel.selectedCategoryId, fragment.serviceType, true, false)
            }
            6 -> {
                // Throws if anything but a LoadingState arrives.
                val state = value as LoadingState
                // the order the Sort sheet marks, also for a list with no category name (newest)
                fragment.categoryState = fragment.viewModel.categoryState
                // The text shows only for Empty and Error. Loading and Success hide it, keeping
                // the last text.
                fragment.binding.emptyView.isVisible = state == LoadingState.Empty || state == LoadingState.Error
                if (state == LoadingState.Empty) fragment.binding.emptyView.setText(R.string.sale_page_list_empty)
                if (state == LoadingState.Error) fragment.binding.emptyView.setText(R.string.sale_page_list_error)
            }
            7 -> {
                // Dismissed first, so a null or non-String value still takes the dialog down.
                fragment.progressBarDialog.dismiss()
                val link = value as? String ?: return
                fragment.openShareSheet(link)
            }
        }
    }
}
