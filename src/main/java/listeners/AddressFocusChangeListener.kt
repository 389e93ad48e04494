package listeners

import android.view.View
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

/** Focus on the address field opens the address history (with its overlay) when there is one. */
class AddressFocusChangeListener(private val fragment: RetailStoreAddressSelectFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Losing focus hides nothing here. With an empty history, the list and overlay stay
        // hidden.
        if (hasFocus && fragment.historyAddressAdapter.addresses.isNotEmpty()) {
            fragment.historyAddressRecyclerView.visibility = View.VISIBLE
            fragment.blurView.visibility = View.VISIBLE
        }
    }
}
