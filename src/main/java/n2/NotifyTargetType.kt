package n2

/** What a push notification opens; [from] gives Unknown for a type the app does not handle. */
enum class NotifyTargetType {
    Unknown,
    MallSalePageCategory,
    ShopSalePageCategory,
    PartialPickupHistory,
    PartialPickupList;

    companion object {
        /**
         * Matching ignores case, so "partialpickuplist" gives PartialPickupList. Null gives
         * Unknown.
         */
        fun from(value: String?): NotifyTargetType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Unknown
    }
}
