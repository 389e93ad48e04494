/*
 * Checks how the handler from LinkHandlerRegistry turns web links and notification messages into a
 * RouteMeta with a route name and an args bundle. Inputs that match no pattern resolve to null.
 * Two launcher tests start MainActivity from an intent. A notification opens its web page and
 * finishes the launcher, and a link that matches nothing leaves the member zone on screen. The
 * last test checks that navigate passes a route with no registered target to its callback.
 */
package com.torlanix.router

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.net.Uri
import com.torlanix.R
import com.torlanix.memberzone.v2.MemberZoneFragmentV2
import com.torlanix.activity.MainActivity
import com.torlanix.data.model.NotifyMessage
import com.torlanix.web.WebViewContentActivity
import com.torlanix.nineyirouter.RouteMeta
import linkhandler.LinkHandlerRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.ServiceType

@RunWith(RobolectricTestRunner::class)
class RouterTest {
    /**
     * The getter reads the registry on each use, and !! fails the test if no handler is
     * registered.
     */
    private val handler get() = LinkHandlerRegistry.handler!!

    @Test
    fun saleListLinkCarriesCategoryOrderAndServiceType() {
        // The path number becomes an int argument. The lower-case order value becomes "Newest",
        // and the serviceType text becomes a ServiceType enum stored as a Serializable.
        val route = handler.resolve("https://shop.example/salepagecategory/12?order=newest&serviceType=RetailStore")!!
        assertEquals("com.torlanix.base.router.args.PxSalePageListMainFragment", route.routeName)
        assertEquals(12, route.args.getInt("com.torlanix.px.salepagelist.SelectedCategory"))
        assertEquals("Newest", route.args.getString("com.torlanix.px.salepagelist.OrderBy"))
        assertEquals(ServiceType.RetailStore, route.args.getSerializable("com.torlanix.px.service.type"))
    }

    @Test
    fun linksOutsideTheShopOrPatternAreNotRouted() {
        // A link resolves to null for another host, a path id with trailing letters, a path
        // outside the patterns, or a ref segment other than 2.
        assertNull(handler.resolve("https://other.example/salepagecategory/12"))
        assertNull(handler.resolve("https://shop.example/salepagecategory/12abc"))
        assertNull(handler.resolve("https://shop.example/newestsalepage?x=1"))
        assertNull(handler.resolve("https://shop.example/ref/99/mallsalepagecategory/5"))
        assertEquals(5, handler.resolve("https://shop.example/ref/2/mallsalepagecategory/5")!!.args
            .getInt("com.torlanix.px.salepagelist.SelectedCategory"))
    }

    @Test
    fun memberCustomLinkOpensOnlyForThisShop() {
        val link = "https://shop.example/v2/vipmember/customlinkrelay?shopId=2"
        val route = handler.resolve(link)!!
        assertEquals("com.torlanix.base.router.args.PxWebWithControlFragment", route.routeName)
        // The member link is passed on whole as extraUrl.
        assertEquals(link, route.args.getString("extraUrl"))
        // Only shopId 2 resolves. A different number or a non-numeric value gives null.
        assertNull(handler.resolve("https://shop.example/v2/vipmember/customlinkrelay?shopId=3"))
        assertNull(handler.resolve("https://shop.example/v2/vipmember/customlinkrelay?shopId=abc"))
    }

    @Test
    fun notificationsRouteByTargetType() {
        // The padded " 7 " still parses to category 7.
        val list = handler.resolve(NotifyMessage("MallSalePageCategory", " 7 "))!!
        assertEquals(7, list.args.getInt("com.torlanix.px.salepagelist.SelectedCategory"))
        val web = handler.resolve(NotifyMessage("PartialPickupList", "https://shop.example/v2/partialpickup/list"))!!
        assertEquals("https://shop.example/v2/partialpickup/list", web.args.getString("extraUrl"))
        // A target type with no mapping resolves to null.
        assertNull(handler.resolve(NotifyMessage("Coupon", "1")))
    }

    @Test
    fun launcherOpensTheScreenOfANotification() {
        // The TargetType and CustomField1 extras on the launch intent open WebViewContentActivity
        // with the URL in EXTRA_ARGS and finish the launcher.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TargetType", "PartialPickupHistory").putExtra("CustomField1", "https://shop.example/v2/partialpickup/history")
        val launcher = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val opened = shadowOf(launcher).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, opened.component!!.className)
        assertEquals("https://shop.example/v2/partialpickup/history",
            opened.getBundleExtra(MainActivity.EXTRA_ARGS)!!.getString("extraUrl"))
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun launcherWithALinkNothingRoutesShowsTheMemberZone() {
        // This link resolves to null, so the launcher stays open and shows MemberZoneFragmentV2 in
        // content_frame.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/v2/vipmember/customlinkrelay?shopId=3"))
        val launcher = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertFalse(launcher.isFinishing)
        assertTrue(launcher.supportFragmentManager.findFragmentById(R.id.content_frame) is MemberZoneFragmentV2)
    }

    @Test
    fun unregisteredRouteIsHandedToItsCallback() {
        var lost: RouteMeta? = null
        val route = RouteMeta("com.torlanix.base.router.args.QuestionInsert")
        // navigate returns false and hands the same RouteMeta to the callback.
        assertFalse(route.navigate(RuntimeEnvironment.getApplication(), { lost = it }))
        assertEquals(route, lost)
    }
}
