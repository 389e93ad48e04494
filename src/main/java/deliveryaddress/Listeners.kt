package deliveryaddress

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.torlanix.R
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import com.torlanix.web.AddressBooksWebViewFragment

private fun RetailStoreAddressSelectFragment.showMessage(text: CharSequence) {
    // The shown snackbar is kept in the fragment's snackbar field.
    snackbar = Snackbar.make(rootView, text, Snackbar.LENGTH_LONG).also { it.show() }
}

/** 0 the delivery store (its stores list), 1 add to the address book, 2 locate me, 3 the overlay (closes the list). */
class AddressSelectClickListener(private val fragment: RetailStoreAddressSelectFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any other kind does nothing.
        when (kind) {
            0 -> RetailStoreListPopup().show(fragment.childFragmentManager, "RetailStoreListPopup")
            1 -> fragment.openAddressBookWeb(AddressBooksWebViewFragment.EditType.Add, null)
            2 -> {
                // Both flags are cleared before requestLocation runs, so it sees them false.
                fragment.hasLocationPermissionPrompt = false
                fragment.locationViewModel.isAutoLocate = false
                fragment.requestLocation()
            }
            3 -> fragment.dispatchBackPressed()
        }
    }
}

/** Enter searches the typed address; an empty one is refused with a message. */
class AddressKeyListener(private val fragment: RetailStoreAddressSelectFragment) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Other keys go on to the field, so typing is not blocked.
        if (keyCode != KeyEvent.KEYCODE_ENTER) return false
        // Enter key-down is swallowed, so the search runs once, on key-up.
        if (event.action != KeyEvent.ACTION_UP) return true
        // Trimmed, so an address of blanks alone counts as empty.
        val address = fragment.addressEditText.text?.toString().orEmpty().trim()
        if (address.isEmpty()) {
            fragment.showMessage(v.context.getString(R.string.select_retail_store_address_empty))
        } else {
            fragment.deliveryViewModel.searchAddress(address)
        }
        return true
    }
}

/** Touching the list puts the keyboard away; the touch goes on to the list. */
class HistoryAddressTouchListener(private val fragment: RetailStoreAddressSelectFragment, private val list: RecyclerView) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only on touch-down, once per gesture.
        if (event.action == MotionEvent.ACTION_DOWN) {
            (list.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(fragment.addressEditText.windowToken, 0)
        }
        // False lets the list still scroll and take taps.
        return false
    }
}

/** The device's location settings allow locating: it starts. */
class LocationSettingsSuccessListener(private val fragment: RetailStoreAddressSelectFragment) :
    OnSuccessListener<LocationSettingsResponse> {
    override fun onSuccess(response: LocationSettingsResponse) {
        // Clears the flag set while the user was asked.
        fragment.hasPendingLocationCheck = false
        fragment.locationViewModel.startLocating()
    }
}

/**
 * The settings don't allow locating: a fixable case asks the user (answered in onActivityResult,
 * 1001); settings that can't be changed are told; otherwise (no Play services to ask) locating
 * goes on with the device's own location providers.
 */
class LocationSettingsFailureListener(private val fragment: RetailStoreAddressSelectFragment) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when {
            // Asking needs an attached fragment. When it is not attached, this exception is an
            // ApiException whose code is not SETTINGS_CHANGE_UNAVAILABLE, so it falls through to
            // startLocating().
            e is ResolvableApiException && fragment.isAdded -> {
                fragment.hasPendingLocationCheck = true
                // The answer comes back to the fragment's onActivityResult with request code 1001.
                fragment.startIntentSenderForResult(e.resolution.intentSender, 1001, null, 0, 0, 0, null)
            }
            e is ApiException && e.statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                fragment.locationViewModel.locationError.value = e.message
            else -> fragment.locationViewModel.startLocating()
        }
    }
}
