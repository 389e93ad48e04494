package com.torlanix.px.salepagelist.data

import service.ServiceType

/** One entry of the sale-page list screen: a sub-category or a sale page, of a service. */
data class ServicePageWrapper(
    val serviceType: ServiceType,
    val title: String,
    val pageType: PageType,
    val id: Int,
    val price: Double? = null,
) {
    /**
     * value spells each constant's name. SubCategory entries are built without a price.
     */
    enum class PageType(val value: String) { SubCategory("SubCategory"), SalePage("SalePage") }
}
