/*
 * Robolectric tests of web pages hosted by WebViewContentActivity. The open helper launches a
 * RouteMeta from a MainActivity, checks that the recorded start targets WebViewContentActivity,
 * starts it and clears the recorded starts, so later nextStartedActivity calls see only what the
 * page starts. openLink gets the route by resolving a URL through LinkHandlerRegistry; openPx
 * builds it with PxWebNavigator. The tests then call the WebView's client directly
 * (onPageFinished, shouldOverrideUrlLoading, shouldInterceptRequest) and check the last loaded
 * URL, the starts recorded on the application and the action bar buttons.
 */
package com.torlanix.web

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import com.torlanix.R
import com.torlanix.idle
import com.torlanix.activity.MainActivity
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.start
import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment
import linkhandler.LinkHandlerRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import s3.PxWebNavigator

@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens [route] from the app's launcher the way the router does, then starts the host it asked for. */
    private fun open(route: RouteMeta): WebViewContentActivity {
        // The route needs a started activity to launch from.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        route.launch(main)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, intent.component!!.className)
        // Without clearing, the start of this host would still sit in the queue and be read as a
        // start made by the page.
        return start<WebViewContentActivity>(intent).also { shadowOf(app).clearNextStartedActivities() }
    }

    /**
     * Throws if no handler is registered or it resolves no route for the link.
     */
    private fun openLink(link: String) = open(LinkHandlerRegistry.handler!!.resolve(link)!!)
    private fun openPx(url: String) = open(PxWebNavigator.navigate("com.torlanix.base.router.args.PxWebWithControlFragment",
        PxWebFragmentArgs(extraUrl = url).toBundle()))

    private fun WebViewContentActivity.page() = supportFragmentManager.findFragmentById(R.id.content_frame) as WebViewWithControlsFragment
    private fun WebViewContentActivity.web(): WebView = page().getWebView()!!
    /**
     * The back, reload and close buttons live in the action bar's custom view.
     */
    private fun WebViewContentActivity.button(id: Int): View = supportActionBar!!.customView.findViewById(id)

    @Test
    fun routedLinkLoadsInThePageAndItsFlagsSetTheHostButtons() {
        val link = "https://shop.example/v2/partialpickup/receiverelay?x=1&isReloadShow=false"
        val activity = openLink(link)
        assertTrue(activity.page() is PxWebViewWithControlsFragment)
        val web = activity.web()
        assertEquals(link, shadowOf(web).lastLoadedUrl)
        // Before any page finishes, back stays hidden even though the link has no isBackShow flag.
        assertEquals(View.GONE, activity.button(R.id.web_back).visibility)

        // Flags are read from each finished URL: here isReloadShow=false hides reload while back
        // and close, with no flag, show.
        web.webViewClient.onPageFinished(web, link)
        assertEquals(View.VISIBLE, activity.button(R.id.web_back).visibility)
        assertEquals(View.GONE, activity.button(R.id.web_reload).visibility)
        assertEquals(View.VISIBLE, activity.button(R.id.web_close).visibility)

        // In this URL back and close are turned off and reload has no flag, so reload shows again:
        // each finish sets all three anew.
        val closed = "https://shop.example/v2/partialpickup/redirectrelay?isBackShow=false&isCloseShow=false"
        web.webViewClient.onPageFinished(web, closed)
        assertEquals(View.GONE, activity.button(R.id.web_back).visibility)
        assertEquals(View.VISIBLE, activity.button(R.id.web_reload).visibility)
        assertEquals(View.GONE, activity.button(R.id.web_close).visibility)
    }

    @Test
    fun backWithoutTheBackFlagClosesAndOnRedeemPagesAsksThePage() {
        // With isBackShow=false, pressing back finishes the host.
        val hidden = openLink("https://shop.example/v2/partialpickup/receiverelay?isBackShow=false")
        hidden.onBackPressedDispatcher.onBackPressed()
        assertTrue(hidden.isFinishing)

        // A redeem page opened through openPx handles back itself: the press loads goto_last_url
        // in the page and the host stays open.
        val redeem = openPx("https://shop.example/v2/redeem/list")
        redeem.onBackPressedDispatcher.onBackPressed()
        assertEquals("javascript:goto_last_url()", shadowOf(redeem.web()).lastLoadedUrl)
        assertFalse(redeem.isFinishing)
    }

    @Test
    fun outsideAppLinksAreHandedToTheirAppsAndNotLoaded() {
        // Installing this package gives the line: scheme an app to open.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "jp.naver.line.android" })
        val activity = openLink("https://shop.example/v2/partialpickup/receiverelay")
        val web = activity.web()
        val client = web.webViewClient

        // The link is handled (true), its URI is started and the page is told true through
        // isAppInstalled.
        assertTrue(client.shouldOverrideUrlLoading(web, "line://ti/p/@shop"))
        assertEquals(Uri.parse("line://ti/p/@shop"), shadowOf(app).nextStartedActivity.data)
        assertEquals("javascript:isAppInstalled(true)", shadowOf(web).lastLoadedUrl)

        // With no app for this link, nothing starts and the page gets false.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://m.me/shop"))
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("javascript:isAppInstalled(false)", shadowOf(web).lastLoadedUrl)

        // mailto: starts an ACTION_SENDTO intent, yet the page is still told false.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:help@shop.example"))
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("javascript:isAppInstalled(false)", shadowOf(web).lastLoadedUrl)

        // A plain shop URL is not overridden, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://shop.example/v2/other"))
    }

    @Test
    fun cookiesAreSetWhenTheHostChanges() {
        val web = openLink("https://shop.example/v2/partialpickup/receiverelay").web()
        // An intercepted request to another host must set the app cookies for that host; the
        // message argument shows the cookie string on failure.
        web.webViewClient.shouldInterceptRequest(web, "https://pay.shop.example/start")
        val cookies = CookieManager.getInstance().getCookie("https://pay.shop.example/")
        assertTrue(cookies, cookies.contains("appVer=1.0.0") && cookies.contains("device=Android"))
    }

    @Test
    fun pageAsksForTheDeviceLocation() {
        // Fine location is granted so the page's request may read the device's position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = openLink("https://shop.example/v2/partialpickup/receiverelay")
        val page = activity.page() as PxWebViewWithControlsFragment
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.04; longitude = 121.56 })
        // The simulated fix must be delivered before GET_LOCATION; the page then gets setLocation
        // with latitude first, longitude second.
        idle()
        page.GET_LOCATION()
        assertEquals("javascript:setLocation(25.04, 121.56)", shadowOf(activity.web()).lastLoadedUrl)
    }

    @Test
    fun addressBookPageGetsItsEditTypeAndFinishesFromThePage() {
        val route = "com.torlanix.base.router.args.AddressBookWebFragment"
        val edit = open(RouteMeta(route, AddressBookWebFragmentArgs("edit", 12L).toBundle()))
        // With an id, editType and id are both in the query; with a null id only editType is sent.
        assertEquals("https://shop.example/v2/addressbook?editType=edit&id=12", shadowOf(edit.web()).lastLoadedUrl)
        val add = open(RouteMeta(route, AddressBookWebFragmentArgs("add", null).toBundle()))
        assertEquals("https://shop.example/v2/addressbook?editType=add", shadowOf(add.web()).lastLoadedUrl)

        (shadowOf(add.web()).getJavascriptInterface("android") as AddressBooksWebViewFragment).FINISH_WEBVIEW()
        assertTrue(add.isFinishing)
    }

    @Test
    fun pagesOpenedByNameLoadTheirPageAndHandOutOtherLinks() {
        // EXTRA_FRAGMENT names the fragment class MainActivity shows in content_frame; this page
        // loads the intro at its #form anchor with the action bar hidden.
        val shop = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_FRAGMENT, OpenShopWebPageFragment::class.java.name)).setup().get()
        val intro = shop.supportFragmentManager.findFragmentById(R.id.content_frame) as WebViewWithControlsFragment
        assertEquals("https://tw.shop.example/act/openshop/intro.html#form", shadowOf(intro.getWebView()).lastLoadedUrl)
        assertFalse(shop.supportActionBar!!.isShowing)

        // EXTRA_ARGS carries the page URL for the named fragment.
        val host = Robolectric.buildActivity(WebViewContentActivity::class.java, Intent(app, WebViewContentActivity::class.java)
            .putExtra(MainActivity.EXTRA_FRAGMENT, PxWebViewActivityPageFragment::class.java.name)
            .putExtra(MainActivity.EXTRA_ARGS, PxWebFragmentArgs("https://shop.example/event").toBundle())).setup().get()
        val web = host.web()
        assertEquals("https://shop.example/event", shadowOf(web).lastLoadedUrl)
        // A same-site link loads in place and the host stays open.
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(web, "https://shop.example/next"))
        assertFalse(host.isFinishing)
        // A tel: link is handed to another app and the host finishes.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, "tel:0212345678"))
        assertEquals(Uri.parse("tel:0212345678"), shadowOf(app).nextStartedActivity.data)
        assertTrue(host.isFinishing)
    }
}
