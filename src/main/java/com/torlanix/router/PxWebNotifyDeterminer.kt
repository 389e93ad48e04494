/*
 * Sends push notifications aimed at the partial pickup history or list to the PX web fragment with
 * controls, using CustomField1 as the page URL. Unlike the sale page list notification, it does
 * not check PX support.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import n2.NotifyTargetType
import qg.NotifyDeterminer
import s3.PxWebNavigator

/**
 * 推播通知 - 網頁
 */
internal object PxWebNotifyDeterminer : NotifyDeterminer() {
    override val targetClass = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        val targetType = NotifyTargetType.from(target.TargetType)
        return targetType == NotifyTargetType.PartialPickupHistory ||
            targetType == NotifyTargetType.PartialPickupList
    }

    override fun getRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        // CustomField1 is used as given, with no trim or parsing, unlike the category id in the
        // sale page list notification.
        val url = target.CustomField1
        return PxWebNavigator.navigate(
            "com.torlanix.base.router.args.PxWebWithControlFragment",
            PxWebFragmentArgs(url).toBundle()
        )
    }
}
