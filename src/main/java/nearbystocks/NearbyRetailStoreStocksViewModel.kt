/*
 * Fetches a sale page's stock for the current store and the nearby stores and exposes the result
 * as LiveData for the screen. NearbyStocksAdapter lists those stores and reports a tapped store's
 * id to its onSelect callback.
 */
package nearbystocks

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import appcore.AppContextHolder
import com.torlanix.R
import com.torlanix.retrofit.StoreStock
import com.torlanix.retrofit.TorlaNixApiClient
import common.TextRowHolder
import io.reactivex.disposables.CompositeDisposable

/** A sale page's stock in the current store and in the nearby stores that have it. */
class NearbyRetailStoreStocksViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Read again at each use rather than kept.
     */
    private val context get() = AppContextHolder.getAppContext()
    val isLoading = MutableLiveData<Boolean>()
    val isEmpty = MutableLiveData<Boolean>()
    val emptyTitle = MutableLiveData<String>()
    val isCurrentStoreClosed = MutableLiveData<Boolean>()
    val currentStoreTitle = MutableLiveData<String>()
    val nearbyStocksTitle = MutableLiveData<String>()
    val stocks = MutableLiveData<List<StoreStock>>()
    val selectedStoreId = MutableLiveData<Int>()

    fun fetchNearbyStores(storeId: Int, salePageId: Int) {
        isLoading.value = true
        disposables.add(TorlaNixApiClient.getNearbyStocks(salePageId, storeId).subscribe({ found ->
            isLoading.value = false
            // The current store's closed flag and quantity come from the same answer as the nearby
            // list.
            isCurrentStoreClosed.value = found.currentStoreClosed
            currentStoreTitle.value = context.getString(R.string.select_retail_store_stocks_current_count, found.currentQty)
            nearbyStocksTitle.value = context.getString(R.string.select_retail_store_stocks_nearby_count, found.stocks.size)
            stocks.value = found.stocks
            // Empty refers to the nearby list only; a current store with stock still shows empty
            // when no nearby store has any.
            isEmpty.value = found.stocks.isEmpty()
        }, {
            // On failure only emptyTitle and isEmpty change, so the titles and stocks from an
            // earlier load stay as they were.
            isLoading.value = false
            emptyTitle.value = context.getString(R.string.select_retail_store_error)
            isEmpty.value = true
        }))
    }

    fun selectStore(storeId: Int) {
        // Only records the choice; observers act on it.
        selectedStoreId.value = storeId
    }

    /**
     * Drops a pending request when the model is cleared.
     */
    override fun onCleared() = disposables.clear()
}

/** The nearby stores with the product; a tap chooses the store. */
class NearbyStocksAdapter(private val onSelect: (Int) -> Unit) : RecyclerView.Adapter<TextRowHolder>() {
    var items: List<StoreStock> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws the whole list.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        val stock = items[position]
        holder.text.text = holder.itemView.context.getString(R.string.select_retail_store_stock_row, stock.storeName, stock.qty, stock.distance)
        // The listener captures this row's storeId at bind time.
        holder.itemView.setOnClickListener { onSelect(stock.storeId) }
    }
}
