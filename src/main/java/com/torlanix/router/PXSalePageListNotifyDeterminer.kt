/*
 * Sends push notifications aimed at a mall or shop sale page category to the PX sale page list,
 * but only when the app reports PX support. getRouteMeta takes the category id from CustomField1.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import g2.AppManager
import n2.NotifyTargetType
import pg.PxRouteRegistry
import qg.NotifyDeterminer
import s3.navigate

/**
 * 推播通知 - 商品清單
 */
internal object PXSalePageListNotifyDeterminer : NotifyDeterminer() {
    override val targetClass = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        // Both category kinds open the same screen. The type only decides whether this determiner
        // takes the message.
        val targetType = NotifyTargetType.from(target.TargetType)
        return (targetType == NotifyTargetType.MallSalePageCategory ||
            targetType == NotifyTargetType.ShopSalePageCategory) &&
            AppManager.instance.isPxSupported()
    }

    override fun getRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        // CustomField1 is trimmed and then parsed with toInt, so " 45 " opens category 45. A blank
        // or non-numeric value throws NumberFormatException instead of giving a null route.
        return PxRouteRegistry.instance.navigate(
            "com.torlanix.base.router.args.PxSalePageListMainFragment",
            PxSalePageListMainFragmentArgs(
                target.CustomField1.trim().toInt()
            ).toBundle()
        )
    }
}
