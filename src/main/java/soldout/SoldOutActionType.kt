package soldout

/** What a sold-out product offers. */
enum class SoldOutActionType {
    NoRestock, Restock, Unknown;

    companion object {
        /**
         * Exact, case-sensitive name match; null or unknown text gives Unknown.
         */
        fun from(value: String?): SoldOutActionType = values().firstOrNull { it.name == value } ?: Unknown
    }
}
