package dn

import android.net.Uri
import com.torlanix.category.CategoryOrder
import service.ServiceType

/** Reads a sale-page link: the order from its "order" query parameter, the service type from "serviceType". */
object SalePageUrlParser {
    /** The path and query of the URL, without its scheme and host. */
    fun extractPath(url: String): String {
        val uri = Uri.parse(url)
        return (uri.encodedPath ?: "") + (uri.encodedQuery?.let { "?$it" } ?: "")
    }

    /**
     * A missing parameter or an unknown value gives null.
     */
    fun getServiceType(path: String): ServiceType? = queryValue(path, "servicetype")
        ?.let { value -> ServiceType.values().firstOrNull { it.name.equals(value, ignoreCase = true) } }

    fun getCategory(path: String): CategoryOrder? = queryValue(path, "order")
        ?.let { value -> CategoryOrder.values().firstOrNull { it.orderType.equals(value, ignoreCase = true) } }

    /**
     * This finds the first parameter whose name matches ignoring case, then reads its value by
     * that exact name.
     */
    private fun queryValue(path: String, name: String): String? =
        Uri.parse(path).queryParameterNames.firstOrNull { it.equals(name, ignoreCase = true) }
            ?.let { Uri.parse(path).getQueryParameter(it) }
}
