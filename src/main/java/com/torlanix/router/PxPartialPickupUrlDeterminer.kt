/*
 * Opens partial pickup relay URLs (receiverelay or redirectrelay under /v2/partialpickup) in the
 * PX web fragment with controls, and passes the whole URL through unchanged. Unlike the sale page
 * list determiners, this one does not check PX support.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import s3.PxWebNavigator
import w3.isSupportedUrl

object PxPartialPickupUrlDeterminer : UrlDeterminer() {

    /**
     * The trailing ".*" accepts anything after the relay name, so
     * ".../v2/partialpickup/receiverelayX" matches too.
     */
    private val partialPickupPattern = Regex(
        pattern = ".*/v2/partialpickup/(receiverelay|redirectrelay).*",
        option = RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean {
        return target.isSupportedUrl() &&
            UrlPatternMatcher.matches(target, partialPickupPattern)
    }

    override fun getRouteMeta(
        target: String,
        context: Context
    ): RouteMeta {
        return PxWebNavigator.navigate(
            "com.torlanix.base.router.args.PxWebWithControlFragment",
            PxWebFragmentArgs(extraUrl = target)
                .toBundle()
        )
    }
}
