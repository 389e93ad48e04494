/*
 * Runs once per process at start: sets up the shared context and AppManager, maps route names to
 * the fragment and host activity that show them, and installs the link handler. MainActivity asks
 * that handler to resolve incoming links and push notifications into routes. The order of steps
 * matters, since AppContextHolder must hold the context before anything calls getAppContext.
 */
package com.torlanix

import android.app.Application
import appcore.AppContextHolder
import com.torlanix.activity.MainActivity
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.router.NewestPXSalePageListUrlDeterminer
import com.torlanix.router.PXSalePageListMallRefUrlDeterminer
import com.torlanix.router.PXSalePageListNotifyDeterminer
import com.torlanix.router.PXSalePageListShopRefUrlDeterminer
import com.torlanix.router.PXSalePageListUrlDeterminer
import com.torlanix.router.PxPartialPickupUrlDeterminer
import com.torlanix.router.PxWebMemberCustomLinkUrlDeterminer
import com.torlanix.router.PxWebNotifyDeterminer
import com.torlanix.staffboard.StaffBoardListFragment
import com.torlanix.staffboarddetail.StaffBoardDetailFragment
import com.torlanix.web.AddressBooksWebViewFragment
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment
import g2.AppManager
import linkhandler.LinkHandler
import linkhandler.LinkHandlerRegistry
import pg.PxRouteRegistry
import util.DialogUtils

/** The app's start: reads the settings, registers the screens' routes and the link handler. */
class TorlanixApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // First, because getAppContext throws while no context is set, and later steps may read
        // it.
        AppContextHolder.init(this)
        AppManager.init(this)
        // Each route name maps to its fragment and the activity hosting it: the two web screens
        // open in WebViewContentActivity, the rest in MainActivity.
        PxRouteRegistry.instance.apply {
            register("com.torlanix.base.router.args.PxWebWithControlFragment",
                PxWebViewWithControlsFragment::class.java, WebViewContentActivity::class.java)
            register("com.torlanix.base.router.args.AddressBookWebFragment",
                AddressBooksWebViewFragment::class.java, WebViewContentActivity::class.java)
            register("com.torlanix.base.router.args.PxSalePageListMainFragment",
                PxSalePageListMainFragment::class.java, MainActivity::class.java)
            register("com.torlanix.base.router.args.StaffBoardListFragment",
                StaffBoardListFragment::class.java, MainActivity::class.java)
            register(DialogUtils.STAFF_BOARD_DETAIL_ROUTE, StaffBoardDetailFragment::class.java, MainActivity::class.java)
        }
        // The first list resolves links and the second push notifications; set here, in
        // Application.onCreate, it exists before any activity starts and reads it.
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
