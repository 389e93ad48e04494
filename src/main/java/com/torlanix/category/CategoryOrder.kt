package com.torlanix.category

/** The sort orders of a category's sale-page list; [orderType] is the value the backend takes. */
enum class CategoryOrder(val orderType: String) {
    /**
     * orderType is the string sent to the backend, so it must keep the backend's spelling even if
     * a constant is renamed.
     */
    Curator("Curator"),
    Newest("Newest"),
    PriceHighToLow("PriceHighToLow"),
    PriceLowToHigh("PriceLowToHigh"),
    Sales("Sales"),
}
