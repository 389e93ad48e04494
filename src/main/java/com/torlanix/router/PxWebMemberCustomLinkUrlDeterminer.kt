/*
 * Opens /v2/vipmember/customlinkrelay URLs in the PX web fragment with controls. matches accepts
 * any supported URL with this path, and getRouteMeta does the shop and app checks. A URL can
 * therefore match and still produce no route.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import g2.AppManager
import g2.AppType
import s3.PxWebNavigator
import w3.isSupportedUrl

object PxWebMemberCustomLinkUrlDeterminer : UrlDeterminer() {

    private val customLinkPattern = Regex(
        ".*/v2/vipmember/customlinkrelay.*",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean {
        return target.isSupportedUrl() &&
            UrlPatternMatcher.matches(target, customLinkPattern)
    }

    override fun getRouteMeta(
        target: String,
        context: Context
    ): RouteMeta? {
        // 只允許中台後台客製：連結，顯示
        val shopId = Uri.parse(target).getQueryParameter("shopId")
        // A missing, empty or non-numeric shopId, a link for another shop or a non-PX app return
        // null.
        return if (shopId != null &&
            AppManager.instance.shopId == shopId.toIntOrNull() &&
            AppManager.instance.appType == AppType.PX
        ) {
            // The full target, query included, is given to the web fragment. Because shopId is
            // compared after toIntOrNull, "?shopId=007" counts as shop 7.
            PxWebNavigator.navigate(
                "com.torlanix.base.router.args.PxWebWithControlFragment",
                PxWebFragmentArgs(extraUrl = target)
                    .toBundle()
            )
        } else {
            null
        }
    }
}
