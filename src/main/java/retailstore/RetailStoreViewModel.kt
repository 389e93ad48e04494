/*
 * Fetches the stores that deliver to a typed address and exposes them, a loading flag and an error
 * message as LiveData. It also gives the store settings the name the stocks popup uses.
 */
package retailstore

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.CompositeDisposable

/** The name the stocks popup uses for the store settings. */
typealias RetailStoreHelper = settings.RetailStoreSettings

/** The stores that deliver to the delivery address, nearest first. */
class RetailStoreViewModel(app: Application) : AndroidViewModel(app) {
    private val disposables = CompositeDisposable()
    val retailStores = MutableLiveData<List<RetailStoreWrapper>>(emptyList())
    val loadingEvent = MutableLiveData<Boolean>()
    val searchErrorEvent = MutableLiveData<String?>()

    fun loadStores(address: String) {
        loadingEvent.value = true
        // Loading turns off on both outcomes; a failure keeps the previous store list and posts
        // the error's message, which may be null.
        disposables.add(TorlaNixApiClient.getDeliveryStores(address).subscribe({
            loadingEvent.value = false
            retailStores.value = it.data
        }, {
            loadingEvent.value = false
            searchErrorEvent.value = it.message
        }))
    }

    override fun onCleared() = disposables.clear()
}
