package couponfilteroption

/** What a coupon list asks for: the filters ([ALL], or 0 for the category, lets all through) and the sort. */
data class CouponFilterOption(
    val type: String = ALL,
    val shopCategoryId: Long = 0,
    val platform: String = ALL,
    val attribute: String = ALL,
    val sort: String = SORT_NEWEST,
) {
    companion object {
        const val ALL = "All"
        const val SORT_NEWEST = "Newest"
        const val SORT_END_SOON = "EndSoon"
        /**
         * The overlay lists the choices in this order.
         */
        val TYPES = listOf(ALL, "Discount", "Shipping", "Gift")
        val SORTS = listOf(SORT_NEWEST, SORT_END_SOON)

        /**
         * Newest first, nothing filtered.
         */
        val DEFAULT_COUPON_LIST = CouponFilterOption()
        /** The member's own coupons: those ending soonest first. */
        val DEFAULT_COLLECTED_COUPON_LIST = CouponFilterOption(sort = SORT_END_SOON)
    }
}
