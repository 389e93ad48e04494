package pxsalepage

import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import com.torlanix.px.salepagelist.data.ServicePageWrapper.PageType
import router.AppRouter
import salepage.toSalePage

/** A tap on an entry: a sub-category becomes the shown category; a sale page is tracked and its route opened. */
class AdapterClickListener(private val fragment: PxSalePageListMainFragment) : (ServicePageWrapper) -> Unit {
    override fun invoke(wrapper: ServicePageWrapper) {
        when (wrapper.pageType) {
            PageType.SubCategory -> {
                fragment.trackSubCategorySelected(wrapper.id)
                // The tapped sub-category becomes the selection. The pages are then cleared and
                // loaded again from its id.
                fragment.setSelectedCategory(wrapper.id)
                // This is the same clear-then-load order the store-changed reload in
                // SalePageObserver uses.
                fragment.viewModel.clearPages()
                fragment.viewModel.loadPages(wrapper.id, fragment.serviceType, true, false)
            }
            PageType.SalePage -> {
                fragment.trackSalePageSelected(wrapper)
                // Opened with the fragment's context, which is null once the fragment is detached.
                AppRouter.toSalePage(wrapper.id).open(fragment.context, null)
            }
        }
    }
}
