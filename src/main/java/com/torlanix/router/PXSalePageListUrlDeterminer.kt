/*
 * Sends supported URLs containing salepagecategory/{id} to the PX sale page list, but only when
 * the app reports PX support. The route carries the category id and also an order and a service
 * type read from the URL path. The path comes from the normalized URL, while the id is matched
 * against the raw target.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.module.coupon.router.RegexGroupHelper
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import dn.SalePageUrlParser
import g2.AppManager
import pg.PxRouteRegistry
import s3.navigate
import w3.UrlUtils
import w3.isSupportedUrl

/**
 * salepagecategory
 */
object PXSalePageListUrlDeterminer : UrlDeterminer() {
    private val salePageCategoryPattern = Regex(
        ".*/salepagecategory/(?<id>\\d+)(?:[/?].*|)",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean {
        return target.isSupportedUrl() &&
            UrlPatternMatcher.matches(target, salePageCategoryPattern) &&
            AppManager.instance.isPxSupported()
    }

    override fun getRouteMeta(
        target: String,
        context: Context
    ): RouteMeta? {
        val normalizeUrl = UrlUtils.normalizeUrl(target)
        val path = SalePageUrlParser.extractPath(normalizeUrl)
        // The id is read from the raw target, not from normalizeUrl.
        val categoryId = RegexGroupHelper.findGroup(salePageCategoryPattern.toPattern(), target, "matcher", "id")
            ?.toIntOrNull()
        // When getCategory finds no category, orderType is null and that null is passed on in the
        // arguments.
        val categoryOrder = SalePageUrlParser.getCategory(path)?.orderType
        val serviceType = SalePageUrlParser.getServiceType(path)

        // Only the id decides whether a route is made. The order and service type are worked out
        // even when the result is null.
        return if (categoryId != null) {
            PxRouteRegistry.instance.navigate(
                "com.torlanix.base.router.args.PxSalePageListMainFragment",
                PxSalePageListMainFragmentArgs(
                    categoryId,
                    categoryOrder,
                    serviceType
                ).toBundle()
            )
        } else {
            null
        }
    }
}
