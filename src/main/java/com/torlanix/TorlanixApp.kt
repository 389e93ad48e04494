package com.torlanix

import android.app.Application
import com.torlanix.router.NewestPXSalePageListUrlDeterminer
import com.torlanix.router.PXSalePageListMallRefUrlDeterminer
import com.torlanix.router.PXSalePageListNotifyDeterminer
import com.torlanix.router.PXSalePageListShopRefUrlDeterminer
import com.torlanix.router.PXSalePageListUrlDeterminer
import com.torlanix.router.PxPartialPickupUrlDeterminer
import com.torlanix.router.PxWebMemberCustomLinkUrlDeterminer
import com.torlanix.router.PxWebNotifyDeterminer
import com.torlanix.activity.MainActivity
import com.torlanix.staffboard.StaffBoardListFragment
import com.torlanix.staffboarddetail.StaffBoardDetailFragment
import util.DialogUtils
import g2.AppManager
import linkhandler.LinkHandler
import linkhandler.LinkHandlerRegistry
import pg.PxRouteRegistry

/** The app's start: reads the settings, registers the screens' routes and the link handler. */
class TorlanixApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AppManager.init(this)
        PxRouteRegistry.instance.register("com.torlanix.base.router.args.StaffBoardListFragment", StaffBoardListFragment::class.java, MainActivity::class.java)
        PxRouteRegistry.instance.register(DialogUtils.STAFF_BOARD_DETAIL_ROUTE, StaffBoardDetailFragment::class.java, MainActivity::class.java)
        LinkHandlerRegistry.handler = LinkHandler(
            this,
            listOf(
                NewestPXSalePageListUrlDeterminer,
                PXSalePageListMallRefUrlDeterminer,
                PXSalePageListShopRefUrlDeterminer,
                PXSalePageListUrlDeterminer,
                PxPartialPickupUrlDeterminer,
                PxWebMemberCustomLinkUrlDeterminer,
            ),
            listOf(PXSalePageListNotifyDeterminer, PxWebNotifyDeterminer),
        )
    }
}
