/*
 * Two RecyclerView adapters built on the one-text TextRowHolder. The history adapter shows
 * whatever list is assigned to addresses and reports a tapped address to its listener. The address
 * book adapter follows the view model's addressBooks LiveData and passes a tapped entry's address
 * to selectAddress.
 */
package deliveryaddress

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.retrofit.AddressBook
import common.TextRowHolder

/** The addresses searched before (or the matches of a search); a tap hands the address on. */
class HistoryAddressAdapter : RecyclerView.Adapter<TextRowHolder>() {
    private var onItemClick: ((String) -> Unit)? = null
    var addresses: List<String> = emptyList()
        set(value) {
            field = value
            // Any new list redraws every row, even if only one entry changed.
            notifyDataSetChanged()
        }

    fun setOnItemClickListener(listener: (String) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)
    override fun getItemCount() = addresses.size
    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        val address = addresses[position]
        holder.text.text = address
        // The listener is read at tap time, so one set after binding still applies. With no
        // listener set, taps do nothing.
        holder.itemView.setOnClickListener { onItemClick?.invoke(address) }
    }
}

/** The member's address book; a tap makes the entry's address the delivery address. */
class AddressBookAdapter(lifecycleOwner: LifecycleOwner, private val viewModel: DeliveryAddressViewModel) :
    RecyclerView.Adapter<TextRowHolder>() {
    private var books: List<AddressBook> = emptyList()

    init {
        // Updates arrive only while lifecycleOwner is active and stop when it is destroyed.
        viewModel.addressBooks.observe(lifecycleOwner) {
            books = it
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)
    override fun getItemCount() = books.size
    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        val book = books[position]
        // The name and the address share one text view, on two lines.
        holder.text.text = "${book.name}\n${book.address}"
        holder.itemView.setOnClickListener { viewModel.selectAddress(book.address) }
    }
}
