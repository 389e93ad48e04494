package deliveryaddress

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.data.model.px.LocationInfo
import com.torlanix.retrofit.AddressBook
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.CompositeDisposable
import servicestore.ServiceStore
import settings.RetailStoreSettings
import util.SingleLiveEvent

/** The addresses that match a typed keyword. */
data class SearchResult(val keyword: String, val matches: List<String>)

/**
 * The delivery address: searches typed addresses at the backend, looks up the store that delivers
 * to a chosen one and keeps it (with the address history) in [settings].
 */
class DeliveryAddressViewModel(app: Application, private val settings: RetailStoreSettings) : AndroidViewModel(app) {
    private val disposables = CompositeDisposable()
    val addressBooks = MutableLiveData<List<AddressBook>>()
    val historyEvent = MutableLiveData<List<String>>()
    val deliveryStoreChanged = MutableLiveData<LocationInfo>()
    val loadingEvent = MutableLiveData<Boolean>()
    val searchResultEvent = SingleLiveEvent<SearchResult>()
    /** True while the store of a chosen address is looked up. */
    val locatingEvent = MutableLiveData<Boolean>()
    /** An address book entry that is new since the last fetch. */
    val addressCreateEvent = SingleLiveEvent<AddressBook>()

    fun addCurrentAddressToHistory() {
        // Adds the saved address, not the typed one.
        settings.addHistoryAddress(settings.getAddress())
        historyEvent.value = settings.getHistoryAddresses()
    }

    fun searchAddress(address: String) {
        loadingEvent.value = true
        disposables.add(TorlaNixApiClient.searchAddress(address).subscribe({ found ->
            loadingEvent.value = false
            // Matches without a full address are dropped.
            searchResultEvent.value = SearchResult(address, found.data.mapNotNull { it.fullAddress })
        }, {
            loadingEvent.value = false
            // A failed search is reported just like a search with no matches.
            searchResultEvent.value = SearchResult(address, emptyList())
        }))
    }

    /** Looks up the store that delivers to [address]; an address no store serves counts as no match. */
    fun selectAddress(address: String) {
        locatingEvent.value = true
        disposables.add(TorlaNixApiClient.getAddressStore(address).subscribe({ found ->
            locatingEvent.value = false
            val info = found.locationInfo
            // Only the exact code "Success" with location info counts. Anything else is reported
            // as no match for the address.
            if (found.returnCode == "Success" && info != null) setDeliveryStore(info)
            else searchResultEvent.value = SearchResult(address, emptyList())
        }, {
            locatingEvent.value = false
            searchResultEvent.value = SearchResult(address, emptyList())
        }))
    }

    fun setDeliveryStore(info: LocationInfo) {
        // Settings are saved before the events below are fired, so observers that read the
        // settings see the new store.
        settings.saveAddress(info.fullAddress)
        settings.saveStore(info.locationId, info.locationName)
        settings.addHistoryAddress(info.fullAddress)
        historyEvent.value = settings.getHistoryAddresses()
        ServiceStore.changed.value = info.locationId
        deliveryStoreChanged.value = info
    }

    /** With [notifyCreated], an entry missing from the previous list is announced as created. */
    fun fetchAddressBooks(notifyCreated: Boolean) {
        disposables.add(TorlaNixApiClient.getAddressBooks().subscribe({ found ->
            val before = addressBooks.value
            addressBooks.value = found.data
            // The first fetch (nothing held yet) announces nothing, and only the first new entry
            // is announced. After a failed fetch the list held is empty, not null, so the next
            // notifying fetch announces its first entry.
            if (notifyCreated && before != null) found.data.firstOrNull { b -> before.none { it.id == b.id } }?.let { addressCreateEvent.value = it }
        }, { addressBooks.value = emptyList() }))
    }

    override fun onCleared() = disposables.clear()
}

/**
 * Builds a DeliveryAddressViewModel whatever class is asked for.
 */
class DeliveryAddressViewModelFactory(private val app: Application, private val settings: RetailStoreSettings) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DeliveryAddressViewModel(app, settings) as T
}
