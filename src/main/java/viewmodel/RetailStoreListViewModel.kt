/*
 * Loads the stores that deliver to an address and publishes them as LiveData. When a store is
 * chosen, it saves that store (and the address) to settings and announces it. getRetailStoreList
 * has to run first, because selectRetailStore only finds stores in the loaded list.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.CompositeDisposable
import settings.StoreSettings

/** The stores that deliver to an address; choosing one makes it the delivery store. */
class RetailStoreListViewModel(app: Application, private val settings: StoreSettings) : AndroidViewModel(app) {
    private val disposables = CompositeDisposable()
    val uiEventLiveData = MutableLiveData<String>()
    val adapterListLiveData = MutableLiveData<List<RetailStoreWrapper>>()
    val selectedStoreLiveData = MutableLiveData<RetailStoreWrapper>()
    val isSelectStoreLiveData = MutableLiveData<Boolean>()
    val isShowLoadingStatusLiveData = MutableLiveData<Boolean>()

    fun getRetailStoreList(address: String, storeId: Int) {
        isShowLoadingStatusLiveData.value = true
        disposables.add(TorlaNixApiClient.getDeliveryStores(address).subscribe({ found ->
            isShowLoadingStatusLiveData.value = false
            // Only the store whose id equals storeId is marked selected, so the current store
            // shows as chosen.
            adapterListLiveData.value = found.data.map { it.copy(isSelected = it.id == storeId) }
        }, {
            isShowLoadingStatusLiveData.value = false
            // A failure sends its message as a UI event; the loading flag is cleared on both
            // paths.
            uiEventLiveData.value = it.message
        }))
    }

    fun selectRetailStore(address: String, storeId: Int) {
        // An id that isn't in the loaded list, or no list yet, does nothing.
        val store = adapterListLiveData.value.orEmpty().firstOrNull { it.id == storeId } ?: return
        // An empty address keeps the address already saved.
        if (address.isNotEmpty()) settings.saveAddress(address)
        settings.saveStore(store.id, store.name)
        selectedStoreLiveData.value = store
        isSelectStoreLiveData.value = true
    }

    /**
     * Disposes of requests still pending when the ViewModel is discarded.
     */
    override fun onCleared() = disposables.clear()
}

class RetailStoreListViewModelFactory(private val app: Application, private val settings: StoreSettings) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RetailStoreListViewModel(app, settings) as T
}
