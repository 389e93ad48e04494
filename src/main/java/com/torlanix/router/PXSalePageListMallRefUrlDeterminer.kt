/*
 * Sends supported URLs shaped ref/{shopId}/mallsalepagecategory/{categoryId} to the PX sale page
 * list for that category, but only when the app reports PX support. The current shop id is put
 * into the pattern once, when the object is first used, so links for other shops never match.
 * getRouteMeta runs the same pattern again to pull out the id.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.module.coupon.router.RegexGroupHelper
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import g2.AppManager
import pg.PxRouteRegistry
import s3.navigate
import w3.isSupportedUrl

/**
 * ref/{shopId}/mallsalepagecategory/{categoryId}
 */
object PXSalePageListMallRefUrlDeterminer : UrlDeterminer() {
    private val mallRefPattern = Regex(
        ".*(?:/v2/official|)/ref/${AppManager.instance.shopId}/mallsalepagecategory/(?<id>\\d+)/?",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean {
        return target.isSupportedUrl() &&
            UrlPatternMatcher.matches(target, mallRefPattern) &&
            AppManager.instance.isPxSupported()
    }

    override fun getRouteMeta(
        target: String,
        context: Context
    ): RouteMeta? {
        // Digits too long for an Int make toIntOrNull return null, so no route is returned even
        // though matches accepted the URL.
        val categoryId = RegexGroupHelper.findGroup(mallRefPattern.toPattern(), target, "matcher", "id")
            ?.toIntOrNull()

        return if (categoryId != null) {
            PxRouteRegistry.instance.navigate(
                "com.torlanix.base.router.args.PxSalePageListMainFragment",
                PxSalePageListMainFragmentArgs(categoryId).toBundle()
            )
        } else {
            null
        }
    }
}
