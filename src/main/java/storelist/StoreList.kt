/*
 * Lists the delivery stores in the store popup and routes the popup's LiveData into its views. The
 * adapter marks a store ✓ when it is flagged as selected, or, if none is flagged, when its id is
 * the saved store's; a tap reports the store id. The observer, by kind, shows a toast, fills the
 * adapter, announces a chosen store to ServiceStore and the delivery screen, closes the popup or
 * toggles its progress bar.
 */
package storelist

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import com.torlanix.data.model.px.LocationInfo
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import common.TextRowHolder
import servicestore.ServiceStore
import settings.StoreSettings

/** The stores for the delivery address; the chosen one (else the current store) is marked ✓. */
class RetailStoreListAdapter(private val settings: StoreSettings) : RecyclerView.Adapter<TextRowHolder>() {
    private var listener: ((Int) -> Unit)? = null
    var items: List<RetailStoreWrapper> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        val store = items[position]
        // With stores 3 and 8 unflagged and saved id 8, store 8 is marked; once store 3 is
        // flagged, only 3 is marked.
        val marked = store.isSelected || (items.none { it.isSelected } && store.id == settings.getRetailStoreId())
        holder.text.text = "${if (marked) "✓ " else ""}${store.name} · ${store.distance} m\n${store.address}"
        holder.itemView.setOnClickListener { listener?.invoke(store.id) }
    }
}

/** 0 a message, 1 the store list, 2 the chosen store (announced, and shown in the delivery section), 3 chosen: close, 4 loading. */
class RetailStoreObserver(private val popup: RetailStoreListPopup, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (value as? String)?.let { Toast.makeText(popup.requireContext(), it, Toast.LENGTH_SHORT).show() }
            // A value that is not a list gives an empty list, and elements of other types are
            // dropped.
            1 -> popup.adapter.items = (value as? List<*>).orEmpty().filterIsInstance<RetailStoreWrapper>()
            2 -> (value as? RetailStoreWrapper)?.let {
                // The delivery screen is told only when the popup sits inside it, and its address
                // comes from the saved settings.
                ServiceStore.changed.value = it.id
                (popup.parentFragment as? RetailStoreAddressSelectFragment)?.deliveryViewModel?.deliveryStoreChanged?.value =
                    LocationInfo(it.id, it.name, StoreSettings.getInstance(popup.requireContext()).getDeliveryAddress())
            }
            3 -> if (value == true) popup.dismiss()
            4 -> popup.binding.progressBar.visibility = if (value == true) View.VISIBLE else View.GONE
        }
    }
}
