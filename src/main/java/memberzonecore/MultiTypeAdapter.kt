package memberzonecore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import itemclick.OnItemClickListener

/** A list of items of several classes, each shown by the view holder and layout registered for its class. */
class MultiTypeAdapter<T : Any> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** A view holder that shows its item. */
    interface Binder {
        fun bind(item: Any)
    }

    private class Entry(val item: Class<*>, val holder: Class<out RecyclerView.ViewHolder>, val layout: Int, val listener: OnItemClickListener?)

    private val entries = mutableListOf<Entry>()
    /**
     * Callers replace or change this list and must notify the adapter themselves.
     */
    var items: MutableList<T> = mutableListOf()

    /**
     * Order matters: the first class an item is an instance of wins, so register subclasses before
     * their parents.
     */
    fun register(item: Class<out T>, holder: Class<out RecyclerView.ViewHolder>, layoutRes: Int, listener: OnItemClickListener?) {
        entries += Entry(item, holder, layoutRes, listener)
    }

    /**
     * Gives -1 when no registered class matches, and entries[-1] then throws in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = entries.indexOfFirst { it.item.isInstance(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val entry = entries[viewType]
        val view = LayoutInflater.from(parent.context).inflate(entry.layout, parent, false)
        // The holder class needs a public constructor that takes a single View, found by
        // reflection.
        return entry.holder.getConstructor(View::class.java).newInstance(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // the row's listener first: a holder may set its own click on binding
        val listener = entries[getItemViewType(position)].listener
        if (listener != null) holder.itemView.setOnClickListener {
            // The position is read at click time because rows may have moved since binding. It is
            // NO_POSITION while a row is being removed.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener.onItemClick(items[at], at)
        }
        (holder as? Binder)?.bind(items[position])
    }

    override fun getItemCount() = items.size
}
