package ordersort

import com.torlanix.category.CategoryOrder
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import salepagedata.CategoryState

/** The sort dialog's choice: the list reloads from its first page in that order. */
class OrderSelectListener(private val fragment: PxSalePageListMainFragment) : (CategoryOrder) -> Unit {
    /**
     * The flag is kept (false when there is no state yet) and only the order is replaced.
     */
    override fun invoke(order: CategoryOrder) {
        fragment.categoryState = CategoryState(fragment.categoryState?.flag ?: false, order)
        fragment.viewModel.orderBy = order.orderType
        // Pages are cleared first so the new order starts again from the first page.
        fragment.viewModel.clearPages()
        fragment.viewModel.loadPages(fragment.viewModel.selectedCategoryId, fragment.serviceType, true, false)
    }
}
