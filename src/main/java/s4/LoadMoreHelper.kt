package s4

import k5.TabScrollBehavior

/** Asks [listener] for the next page once the list nears its end, once per page until [reset], the page grows or the list shrinks (cleared for a new filter). */
class LoadMoreHelper(private val listener: Listener, private val tabScrollBehavior: TabScrollBehavior) {
    interface Listener {
        fun onLoadMore()
    }

    private var requestedAt = -1
    private var lastCount = 0

    fun onScrolled(dy: Int, lastVisible: Int, itemCount: Int) {
        tabScrollBehavior.onScrolled(dy)
        // A shrunk list, cleared for a new filter, re-arms the request.
        if (itemCount < lastCount) requestedAt = -1
        lastCount = itemCount
        // With 20 items, a last visible position of 18 or more asks once. It asks again only after
        // the count differs from 20. An empty list never asks.
        if (itemCount > 0 && lastVisible >= itemCount - THRESHOLD && requestedAt != itemCount) {
            requestedAt = itemCount
            listener.onLoadMore()
        }
    }

    fun reset() {
        requestedAt = -1
        tabScrollBehavior.reset()
    }

    private companion object {
        const val THRESHOLD = 2
    }
}
