/*
 * Sends supported URLs whose path ends in a newestsalepage segment, optionally followed by more
 * path, to the PX sale page list sorted by newest, but only when the app reports PX support. The
 * router calls matches first. getRouteMeta then normalizes the URL, reads the service type from
 * its path and packs the list fragment arguments into a bundle.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.category.CategoryOrder
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import dn.SalePageUrlParser
import g2.AppManager
import pg.PxRouteRegistry
import s3.navigate
import w3.UrlUtils
import w3.isSupportedUrl

object NewestPXSalePageListUrlDeterminer : UrlDeterminer() {

    private val newestSalePagePattern = Regex(
        pattern = ".*/newestsalepage(/.*|)",
        option = RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean {
        return target.isSupportedUrl() &&
            UrlPatternMatcher.matches(target, newestSalePagePattern) &&
            AppManager.instance.isPxSupported()
    }

    override fun getRouteMeta(
        target: String,
        context: Context
    ): RouteMeta {
        val normalizeUrl = UrlUtils.normalizeUrl(target)
        val path = SalePageUrlParser.extractPath(normalizeUrl)
        val serviceType = SalePageUrlParser.getServiceType(path)
        // Category id 0 is passed because this link names no category. The order is always newest
        // and is never read from the URL.
        val categoryArgs = PxSalePageListMainFragmentArgs(
            0,
            orderBy = CategoryOrder.Newest.orderType,
            serviceType = serviceType
        ).toBundle()

        return PxRouteRegistry.instance.navigate(
            "com.torlanix.base.router.args.PxSalePageListMainFragment",
            categoryArgs
        )
    }
}
