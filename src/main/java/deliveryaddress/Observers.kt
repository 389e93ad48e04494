/*
 * Connects the address-select screen's LiveData to its views. Each Observer class wraps the
 * fragment and reacts to one stream from the delivery, location or store view models. Most only
 * toggle visibility or show a snackbar. The created-address, location and search-result observers
 * call back into DeliveryAddressViewModel, whose delivery-store change then refreshes the field,
 * the sections and the store list.
 */
package deliveryaddress

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.torlanix.R
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.data.model.px.LocationInfo
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.retrofit.AddressBook
import device.DeviceHelper
import permission.Permission
import util.DialogUtils

private typealias Screen = RetailStoreAddressSelectFragment

private fun Screen.message(text: String) {
    // The snackbar is kept on the fragment, so each new message replaces the reference to the
    // previous one.
    snackbar = Snackbar.make(rootView, text, Snackbar.LENGTH_LONG).also { it.show() }
}

/**
 * Hides the suggestion list and its blur overlay together, since SearchResultObserver shows them
 * together.
 */
private fun Screen.closeHistory() {
    historyAddressRecyclerView.visibility = View.GONE
    blurView.visibility = View.GONE
}

class AddressBooksObserver(private val f: Screen) : Observer<List<AddressBook>> {
    override fun onChanged(value: List<AddressBook>) {
        // The list shows only when the device allows the address book and there is at least one
        // entry. An empty list hides it.
        f.addressBooksRecyclerView.visibility = if (DeviceHelper.isAddressBookEnabled() && value.isNotEmpty()) View.VISIBLE else View.GONE
    }
}

/** An address added in the web address book becomes the delivery address. */
class AddressCreateObserver(private val f: Screen) : Observer<AddressBook> {
    /**
     * This goes through the store lookup, so the address becomes the delivery address only if a
     * store serves it.
     */
    override fun onChanged(value: AddressBook) = f.deliveryViewModel.selectAddress(value.address)
}

/** The store found at the device location becomes the delivery store. */
class AvailableLocationObserver(private val f: Screen) : Observer<LocationInfo> {
    /**
     * No lookup is needed because the location info already names the store, which is saved just
     * as for a chosen address.
     */
    override fun onChanged(value: LocationInfo) = f.deliveryViewModel.setDeliveryStore(value)
}

class DeliveryLoadingObserver(private val f: Screen) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        f.addressProgressBar.visibility = if (value) View.VISIBLE else View.GONE
    }
}

/**
 * The delivery search and the store loading share one progress bar. Whichever reports last decides
 * it, so a false from either hides the bar.
 */
class StoreLoadingObserver(private val f: Screen) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        f.addressProgressBar.visibility = if (value) View.VISIBLE else View.GONE
    }
}

/** The chosen address shows in the field and its store in the delivery section. */
class DeliveryStoreChangedObserver(private val f: Screen) : Observer<LocationInfo> {
    override fun onChanged(value: LocationInfo) {
        // Comparing first avoids rewriting text the field already holds, for example when the user
        // typed exactly that address.
        if (f.addressEditText.text?.toString() != value.fullAddress) f.addressEditText.setText(value.fullAddress)
        f.closeHistory()
        f.showAddressBookSection()
        f.updateDeliveryStoreSection()
        // The store list is loaded only after the sections are updated for the new address.
        f.storeViewModel.loadStores(value.fullAddress)
    }
}

class HistoryEventObserver(private val f: Screen) : Observer<List<String>> {
    override fun onChanged(value: List<String>) {
        // While a search keyword is set the list shows matches, so history updates don't replace
        // them.
        if (f.searchKeyword.isEmpty()) f.historyAddressAdapter.addresses = value
    }
}

/** Device locating or a store lookup going on: the loading mark replaces the locate button. */
class LocatingObserver(private val f: Screen) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        f.locationLoadingBar.visibility = if (value) View.VISIBLE else View.GONE
        // INVISIBLE keeps the button's space, so the loading mark takes its place without the row
        // shifting.
        f.gpsBtn.visibility = if (value) View.INVISIBLE else View.VISIBLE
    }
}

class LocationLoadingObserver(private val f: Screen) : Observer<Boolean> {
    /**
     * Device locating reuses the same toggle as the store lookup.
     */
    private val locating = LocatingObserver(f)
    override fun onChanged(value: Boolean) = locating.onChanged(value)
}

class LocationErrorObserver(private val f: Screen) : Observer<String?> {
    /**
     * A null message falls back to the generic error string.
     */
    override fun onChanged(value: String?) = f.message(value ?: f.getString(R.string.select_retail_store_error))
}

class StoreSearchErrorObserver(private val f: Screen) : Observer<String?> {
    override fun onChanged(value: String?) = f.message(value ?: f.getString(R.string.select_retail_store_error))
}

/**
 * No matches: the empty view. One match that is the typed address itself: its store is looked up.
 * Several: they are listed under the field to choose from.
 */
class SearchResultObserver(private val f: Screen) : Observer<SearchResult> {
    override fun onChanged(value: SearchResult) {
        val matches = value.matches
        when {
            matches.isEmpty() -> {
                f.closeHistory()
                f.showEmptyView()
            }
            // Example: typing "main st 1" with the single match "Main St 1" looks up its store at
            // once. A single match that differs from the typed text is listed instead.
            matches.size == 1 && matches[0].equals(value.keyword, ignoreCase = true) -> f.deliveryViewModel.selectAddress(matches[0])
            else -> {
                // The matches reuse the history adapter and replace the history it was showing.
                f.historyAddressAdapter.addresses = matches
                f.historyAddressRecyclerView.visibility = View.VISIBLE
                f.blurView.visibility = View.VISIBLE
            }
        }
    }
}

/**
 * NOT_GRANTED asks for the location permission (once until the locate button is pressed again);
 * GRANTED locates; DENIED tells the user and offers the app's settings.
 */
class PermissionEventObserver(private val f: Screen) : Observer<Int> {
    override fun onChanged(value: Int) {
        // The permission callbacks below report by writing GRANTED or DENIED into this state
        // rather than acting directly.
        val state = f.locationViewModel.permissionState
        when (value) {
            // The flag limits this to one request. Pressing the locate button
            // (AddressSelectClickListener kind 2) clears it.
            PermissionHelper.NOT_GRANTED -> if (!f.hasLocationPermissionPrompt) {
                f.hasLocationPermissionPrompt = true
                f.permissionHelper.requestPermissions(f.activity, object : PermissionHelper.PermissionListener {
                    // A rationale case asks again at once, without showing an explanation.
                    override fun onShowRationale(requestAgainInvokable: () -> Unit) = requestAgainInvokable()
                    // A request-again case counts as a denial.
                    override fun onRequestAgain(requestAgainInvokable: () -> Unit) { state.value = PermissionHelper.DENIED }
                    override fun onPermissionGranted(permission: Permission) { state.value = PermissionHelper.GRANTED }
                    override fun onPermissionDenied() { state.value = PermissionHelper.DENIED }
                    // Cancelling leaves the permission state unchanged.
                    override fun onCancel() = Unit
                }, *PermissionHelper.LOCATION_PERMISSIONS)
            }
            PermissionHelper.GRANTED -> f.requestLocation()
            PermissionHelper.DENIED -> DialogUtils.showPermissionDeniedDialog(f.activity, 0)
        }
    }
}
