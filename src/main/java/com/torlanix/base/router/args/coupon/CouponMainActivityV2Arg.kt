/*
 * Converts the coupon centre's arguments to and from a Bundle, each field under its own name, with
 * the tab required and every filter field optional.
 */
package com.torlanix.base.router.args.coupon

import android.os.Bundle
import base.get
import base.getOrNull
import base.put
import navargs.NavArgs

/** The coupon centre's args: the tab it opens on and, for that tab's list, the filter fields to set. */
data class CouponMainActivityV2Arg(
    val tab: CouponMainTab,
    val type: String? = null,
    val shopCategoryId: Long? = null,
    val platform: String? = null,
    val attribute: String? = null,
    val sort: String? = null,
) : NavArgs {
    /**
     * A null field is stored as a null string, which fromBundle reads back as null.
     */
    override fun toBundle(): Bundle = Bundle().also {
        // The tab has no case of its own in put, so it goes to the Parcelable or Serializable
        // case.
        put(CouponMainTab::class.java, it, tab, "tab")
        put(String::class.java, it, type, "type")
        // The boxed Long class is passed so that a present id is stored with putLong.
        put(Long::class.javaObjectType, it, shopCategoryId, "shopCategoryId")
        put(String::class.java, it, platform, "platform")
        put(String::class.java, it, attribute, "attribute")
        put(String::class.java, it, sort, "sort")
    }

    companion object {
        /**
         * A missing tab throws IllegalArgumentException; missing filter fields come back as null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CouponMainActivityV2Arg(
            bundle.get(CouponMainTab::class.java, "tab"),
            bundle.getOrNull(String::class.java, "type"),
            bundle.getOrNull(Long::class.javaObjectType, "shopCategoryId"),
            bundle.getOrNull(String::class.java, "platform"),
            bundle.getOrNull(String::class.java, "attribute"),
            bundle.getOrNull(String::class.java, "sort"),
        )
    }
}
