/*
 * Shows sale pages or sub-categories as rows with a title and an optional price. A new list
 * replaces the old one whole, and every row is redrawn. A tap reports the row's item to whichever
 * listener is set at tap time.
 */
package salepageadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.px.salepagelist.data.ServicePageWrapper

/** Rows of sale pages (or sub-categories): title and price; a tap goes to [clickListener]. */
class SalePageAdapter : RecyclerView.Adapter<SalePageAdapter.Holder>() {
    var clickListener: ((ServicePageWrapper) -> Unit)? = null
    var items: List<ServicePageWrapper> = emptyList()
        private set

    fun submit(list: List<ServicePageWrapper>) {
        items = list
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.sale_page_item_title)
        val price: TextView = view.findViewById(R.id.sale_page_item_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.salepage_list_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // A row without a price hides the price field and also clears its text, so a reused holder
        // keeps no old price.
        holder.price.isVisible = item.price != null
        holder.price.text = item.price?.let { holder.itemView.context.getString(R.string.sale_page_item_price, it) }
        holder.itemView.setOnClickListener { clickListener?.invoke(item) }
    }
}
