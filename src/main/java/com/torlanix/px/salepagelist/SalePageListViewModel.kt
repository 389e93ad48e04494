/*
 * Loads a category's sale pages from the repository, PAGE_SIZE at a time, into pages, and
 * publishes a copy to wrappers along with the loading and refreshing states. Sub-categories go to
 * subCategories and, as entries, to backgroundWrappers. A refresh starts at offset 0, and a next
 * page starts at the count already held. Each sale-page request remembers the generation it was
 * sent in, so a later refresh or clearPages makes its answer be ignored.
 */
package com.torlanix.px.salepagelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.category.CategoryOrder
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import com.torlanix.px.salepagelist.data.ServicePageWrapper.PageType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import salepagedata.CategoryState
import salepagedata.LoadingState
import salepagedata.SalePagePage
import salepagedata.SalePageRepository
import salepagedata.SubCategory
import service.ServiceType
import util.SingleLiveEvent

/** The sale-page list of a category for a service: its sub-categories and its pages, loaded a page at a time. */
class SalePageListViewModel(private val repository: SalePageRepository) : ViewModel() {
    val subCategories = MutableStateFlow<List<SubCategory>>(emptyList())
    var selectedCategoryId = 0
        private set
    var selectedCategoryName: String? = null
        private set
    /** The order asked of the backend; null leaves the category's own order. */
    var orderBy: String? = null
    var categoryState: CategoryState? = null
        private set

    val pageTitles = MutableLiveData<String>()
    val shareResult = SingleLiveEvent<String>()
    val wrappers = MutableLiveData<List<ServicePageWrapper>>()
    val backgroundWrappers = MutableLiveData<List<ServicePageWrapper>>()
    val loadingState = MutableLiveData<LoadingState>()
    val refreshing = MutableLiveData(false)
    /** true: grid, false: list. */
    val switchMode = MutableLiveData(false)

    private val pages = mutableListOf<ServicePageWrapper>()
    private var serviceType = ServiceType.Normal
    private var totalSize = 0
    /**
     * Raised by each refresh and by clearPages. For example, a next page is sent at 3 and a
     * refresh then makes it 4: the next page's answer sees 3 ≠ 4 and is ignored, and only the
     * refresh is applied.
     */
    private var generation = 0
    /**
     * Set from a request until its answer or failure. It blocks a second next page but never a
     * refresh.
     */
    private var loading = false
    private val disposables = CompositeDisposable()

    /** Loads the first page ([refresh]) or the next one of [categoryId]; with [loadSubCategories], its sub-categories too. */
    fun loadPages(categoryId: Int, serviceType: ServiceType, refresh: Boolean, loadSubCategories: Boolean) {
        // A refresh always goes ahead and outdates whatever is pending. A next page is skipped
        // while any load is running.
        if (refresh) generation++ else if (loading) return
        val request = generation
        selectedCategoryId = categoryId
        this.serviceType = serviceType
        if (loadSubCategories) {
            // This sub-category call carries no generation, so its answer is always applied. A
            // failure leaves subCategories as it was but empties backgroundWrappers.
            disposables.add(repository.subCategories(categoryId).observeOn(AndroidSchedulers.mainThread()).subscribe({ list ->
                subCategories.value = list
                backgroundWrappers.value = list.map { ServicePageWrapper(serviceType, it.name.orEmpty(), PageType.SubCategory, it.id) }
            }, { backgroundWrappers.value = emptyList() }))
        }
        loading = true
        if (refresh) refreshing.value = true
        loadingState.value = LoadingState.Loading
        // With 40 entries held, the next page asks for start 40 and size 20.
        val start = if (refresh) 0 else pages.size
        disposables.add(repository.salePages(categoryId, serviceType, orderBy, start, PAGE_SIZE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (request == generation) onPage(it, refresh) }, { if (request == generation) onFailed() }))
    }

    fun loadNextPage() {
        // Stops once totalSize entries are held. With totalSize 45, it loads from 0, then 20, then
        // 40, and then no further page.
        if (pages.size < totalSize) loadPages(selectedCategoryId, serviceType, false, false)
    }

    fun refresh() = loadPages(selectedCategoryId, serviceType, true, false)

    /** Drops a next page still on its way, so that it isn't added to the list; what is shown stays until a first page replaces it. */
    fun clearPages() {
        // A refresh in flight is left alone so that it still replaces the list. loading is reset
        // here because the dropped answer never reaches onPage.
        if (loading && refreshing.value != true) {
            generation++
            loading = false
        }
    }

    fun toggleSwitchMode() {
        switchMode.value = switchMode.value != true
    }

    fun refreshSalePageShare() {
        disposables.add(repository.shareLink(selectedCategoryId).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ shareResult.value = it }, { shareResult.value = null }))
    }

    private fun onPage(page: SalePagePage, refresh: Boolean) {
        loading = false
        refreshing.value = false
        val response = page.response
        // The old entries are cleared only when the first page arrives, so they stay on screen
        // during a refresh.
        if (refresh) pages.clear()
        // A missing response gives 0, which stops loadNextPage.
        totalSize = response?.totalSize ?: 0
        response?.salePageList.orEmpty().mapNotNull { it?.salePage }.forEach {
            pages.add(ServicePageWrapper(serviceType, it.title.orEmpty(), PageType.SalePage, it.salePageId ?: 0, it.price))
        }
        if (response != null) {
            selectedCategoryName = response.shopCategoryName
            // orderBy takes precedence over the category's default order, and no matching
            // orderType leaves order null. The curator flag depends only on the default order.
            val order = CategoryOrder.values().firstOrNull { it.orderType == (orderBy ?: response.orderByDef) }
            categoryState = CategoryState(response.orderByDef == CategoryOrder.Curator.orderType, order)
        }
        // A copy is published so that later additions to pages don't alter a list that observers
        // already hold.
        wrappers.value = pages.toList()
        loadingState.value = if (pages.isEmpty()) LoadingState.Empty else LoadingState.Success
        response?.shopCategoryName?.let { pageTitles.value = it }
    }

    private fun onFailed() {
        loading = false
        refreshing.value = false
        loadingState.value = LoadingState.Error
    }

    /**
     * Clearing the disposables stops answers from arriving after the model is gone.
     */
    override fun onCleared() = disposables.clear()

    companion object {
        const val PAGE_SIZE = 20
    }
}
