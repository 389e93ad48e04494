package pxsalepage

import androidx.lifecycle.Observer
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.salepagelist.RecyclerViewDragOverlay
import com.torlanix.px.salepagelist.SalePageListViewModel
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import androidx.recyclerview.widget.RecyclerView

/**
 * Follows the list of pages: a drag past the list's top reloads it (pull to refresh), a drag past its
 * bottom loads the next page; a new first page scrolls back to the top.
 */
class SalePageWrapperObserver(private val recyclerView: RecyclerView, fragment: PxSalePageListMainFragment) :
    Observer<List<ServicePageWrapper>> {

    /**
     * Drag-to-refresh and load-more are wired only when the list's direct parent is a
     * RecyclerViewDragOverlay.
     */
    init {
        (recyclerView.parent as? RecyclerViewDragOverlay)?.let {
            it.recyclerView = recyclerView
            it.setOnTopDragFinishListener { fragment.viewModel.refresh() }
            it.setOnBottomDragFinishListener { fragment.viewModel.loadNextPage() }
        }
    }

    override fun onChanged(value: List<ServicePageWrapper>) {
        // A list no longer than one page counts as a fresh first page. If PAGE_SIZE were 20, 20
        // items scroll to the top and 21 don't. An empty list also scrolls.
        if (value.size <= SalePageListViewModel.PAGE_SIZE) recyclerView.scrollToPosition(0)
    }
}
