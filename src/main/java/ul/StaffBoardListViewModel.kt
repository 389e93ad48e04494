/*
 * Pages through the staff board's works for up to three filters and publishes the results as
 * LiveData that the screen observes. Filters are set first and take effect on the next load. A
 * normal load cancels any running request and replaces the list. LOAD_MORE appends the next page,
 * and only when more pages exist and no request is running. Each result updates the list, the
 * brand options gathered from the loaded works, the empty flag and both progress flags.
 */
package ul

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import b7.StaffBoardFilter
import com.torlanix.staffboard.LoadType
import com.torlanix.staffboard.StaffBoardItemData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import model.OrderFilterItem
import q2.DynamicLinkParams
import util.SingleLiveEvent

/** The staff board's works for the chosen filters, a page at a time. */
class StaffBoardListViewModel(private val repository: StaffBoardRepository) : ViewModel() {
    val refreshing = MutableLiveData<Boolean>()
    val items = MutableLiveData<List<StaffBoardItemData>>()
    val showEmpty = MutableLiveData<Boolean>()
    val showProgress = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable?>()
    /** The brands of the works seen so far, the brand dropdown's options. */
    val brandOptions = MutableLiveData<List<OrderFilterItem>>(emptyList())
    val shareLink = SingleLiveEvent<String>()
    var page = 0

    private var category: StaffBoardFilter? = null
    private var brand: StaffBoardFilter? = null
    private var height: StaffBoardFilter? = null
    private var hasMore = true
    private var loading: Disposable? = null

    fun setCategoryFilter(filter: StaffBoardFilter) { category = filter }
    fun setBrandFilter(filter: StaffBoardFilter) { brand = filter }
    fun setHeightFilter(filter: StaffBoardFilter) { height = filter }

    /** Loads the first page unless the works are already here. */
    fun loadInitial() {
        if (items.value == null) load(LoadType.NORMAL)
    }

    fun load(type: LoadType) {
        if (type == LoadType.LOAD_MORE) {
            // Adding a page is skipped when the last result had no successor or a request is still
            // running; page is raised before the request and lowered again if it fails.
            if (!hasMore || loading?.isDisposed == false) return
            page++
        } else {
            loading?.dispose()
            // The centre progress shows only when the swipe-refresh spinner isn't already showing.
            showProgress.value = refreshing.value != true
        }
        // The offset is page times PAGE_SIZE, e.g. page 2 asks for works 20 to 29; unset filters
        // are left out.
        loading = repository.getWorks(listOfNotNull(category, brand, height), page * PAGE_SIZE, PAGE_SIZE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                hasMore = result.next != null
                val list = if (type == LoadType.LOAD_MORE) items.value.orEmpty() + result.works else result.works
                items.value = list
                // Brands pile up across loads, and distinct keeps an option only once even if many
                // works share it.
                brandOptions.value = (brandOptions.value.orEmpty() + result.works.map { OrderFilterItem(it.secondaryId, it.secondaryTitle) }).distinct()
                showEmpty.value = list.isEmpty()
                done()
            }, { e ->
                if (type == LoadType.LOAD_MORE) page--
                error.value = e
                done()
            })
    }

    private fun done() {
        showProgress.value = false
        refreshing.value = false
    }

    fun createShareLink(params: DynamicLinkParams) {
        shareLink.value = params.toLink()
    }

    override fun onCleared() {
        loading?.dispose()
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}

class StaffBoardListViewModelFactory(private val repository: StaffBoardRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StaffBoardListViewModel(repository) as T
}
