package model

/** One option of a filter list: its [key] and the [name] shown. */
data class OrderFilterItem(val key: String? = null, val name: String? = null)
