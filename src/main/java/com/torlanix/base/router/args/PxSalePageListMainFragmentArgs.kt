/*
 * Packs a required category, an optional sort order and an optional service type into a Bundle for
 * the sale page list screen, and reads them back; toBundle and fromBundle must use the same three
 * key strings.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import base.get
import base.getOrNull
import base.put
import navargs.NavArgs
import service.ServiceType

data class PxSalePageListMainFragmentArgs @JvmOverloads constructor(
    val selectedCategory: Int,
    val orderBy: String? = null,
    val serviceType: ServiceType? = null,
) : NavArgs {
    override fun toBundle(): Bundle = Bundle().also {
        put(Int::class.java, it, selectedCategory, "com.torlanix.px.salepagelist.SelectedCategory")
        put(String::class.java, it, orderBy, "com.torlanix.px.salepagelist.OrderBy")
        put(ServiceType::class.java, it, serviceType, "com.torlanix.px.service.type")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PxSalePageListMainFragmentArgs(
            bundle.get(Int::class.java, "com.torlanix.px.salepagelist.SelectedCategory"),
            bundle.getOrNull(String::class.java, "com.torlanix.px.salepagelist.OrderBy"),
            bundle.getOrNull(ServiceType::class.java, "com.torlanix.px.service.type"),
        )
    }
}
