/*
 * Shows the URL passed in navigation arguments and adds location, external-app links, cookies and
 * toolbar control on top of the contacts-enabled base fragment. NyLocationManagerV2 starts updates
 * on resume and stops them on pause. Each fix is stored in lastLocation and stops updates, and
 * GET_LOCATION replays the stored fix to the page on the UI thread. WebClient sends some URL
 * schemes to external apps and reports the result to page script. On every finished page it sets
 * the activity's reload, close and back controls from query parameters, and it sets cookies
 * whenever the request host changes.
 */
package com.torlanix.web.webStrategy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.helper.NyLocationManagerV2
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.thirdpartysdk.ThirdPartySdk
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithGetContactsJSInterfaceFragment
import com.quantumgraph.sdk.QG
import g2.AppManager
import location.GeoLocation
import location.LocationListener
import androidx.navigation.NavArgsLazy
import permission.Permission
import service.ServiceType
import tools.AppInstallChecker
import tools.ErrorReporter
import tools.UrlSchemeChecker
import ui.StatusBarHelper
import util.DialogUtils
import util.TrackingHelper

@StabilityInferred(parameters = 0)
class PxWebViewWithControlsFragment : WebViewWithGetContactsJSInterfaceFragment() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val argsLazy: PxWebFragmentArgs by NavArgsLazy(
        PxWebFragmentArgs::class,
        { requireArguments() }
    )
    lateinit var locationManagerV2: NyLocationManagerV2
    /**
     * Host of the last intercepted request, so cookies are set only when the host changes.
     */
    private var lastHost: String? = null
    /**
     * Null until the first fix arrives. Until then, GET_LOCATION sends nothing.
     */
    private var lastLocation: GeoLocation? = null

    @JavascriptInterface
    fun GET_LOCATION() {
        // With no stored fix the call returns silently and the page gets no reply.
        lastLocation?.let { location ->
            activity?.runOnUiThread {
                sendLocationToWebView(location)
            }
        }
    }

    override fun handleBackPress(): Boolean {
        // On redeem pages, back is handed to the page's goto_last_url script instead of the
        // WebView history, and it counts as consumed.
        if (getWebView()?.url?.contains("/redeem/") == true) {
            getWebView()?.loadUrl("javascript:goto_last_url()")
            return true
        }

        // Checks the fragment's url field, not the WebView's current page. A starting address with
        // isBackShow=false therefore makes back close the activity.
        if (!isBackShowEnabled(Uri.parse(url))) {
            activity?.finish()
            return true
        }
        return super.handleBackPress()
    }

    override fun createWebViewClient(): WebViewClient {
        return WebClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, taken from the extraUrl argument.
        url = argsLazy.extraUrl
        // The listener stores the fix and then stops updates, so each start yields one fix.
        locationManagerV2 = NyLocationManagerV2(getPermissionHelper(), object : LocationListener {
            override fun onLocationChanged(location: GeoLocation) {
                lastLocation = location
                locationManagerV2.stopLocationUpdates()
            }
        }, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)

        // The third-party SDK's JavaScript interface is added only when that SDK is enabled. This
        // happens after super.onCreateView, and only if getWebView returns a view.
        if (ThirdPartySdk.isQGraphEnabled()) {
            getWebView()?.let { webView ->
                QG.getInstance(requireContext()).addJavaScriptInterface(webView)
            }
        }

        return v
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so updates run only while the fragment is resumed.
        locationManagerV2.stopLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        locationManagerV2.startLocationUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (context as? WebViewContentActivity)?.hideBackButton()
        StatusBarHelper.applyStatusBarStyle(activity, false)
    }

    /**
     * A missing parameter or "False" both return true, because only the exact string "false"
     * matches.
     */
    fun isBackShowEnabled(uri: Uri): Boolean {
        // isBackShow defaults to true; only "false" hides the back button.
        return when (uri.getQueryParameter("isBackShow")) {
            "false" -> false
            else -> true
        }
    }

    override fun requestLocationPermission() {
        val permissionListener = object : PermissionHelper.PermissionListener {

            override fun onShowRationale(requestAgainInvokable: () -> Unit) {
                // Asks again at once without showing an explanation.
                requestAgainInvokable.invoke()
            }

            override fun onRequestAgain(requestAgainInvokable: () -> Unit) {
            }

            override fun onPermissionGranted(permission: Permission) {
                // A grant starts updates, so a fix can reach lastLocation.
                locationManagerV2.startLocationUpdates()
            }

            override fun onPermissionDenied() {
                DialogUtils.showPermissionDeniedDialog(activity, 0)
            }

            override fun onCancel() {
            }
        }

        // The spread passes the permission array as varargs.
        getPermissionHelper().requestPermissions(activity, permissionListener, *PermissionHelper.LOCATION_PERMISSIONS)
    }

    inner class WebClient : BaseWebClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            when {
                UrlSchemeChecker.isLineUrl(url) || UrlSchemeChecker.isMessengerUrl(url)
                        || UrlSchemeChecker.isPxPayUrl(url) -> {
                    // Looks up the package for the matching scheme. A null package name is passed
                    // when AppManager has no entry for that app.
                    val isInstalled = when {
                        UrlSchemeChecker.isLineUrl(url) -> AppInstallChecker.isInstalled(
                            context, AppManager.getThirdPartyApp(ServiceType.Line)?.packageName)
                        UrlSchemeChecker.isMessengerUrl(url) -> AppInstallChecker.isInstalled(
                            context, AppManager.getThirdPartyApp(ServiceType.FBMessenger)?.packageName)
                        UrlSchemeChecker.isPxPayUrl(url) -> AppInstallChecker.isInstalled(
                            context, AppManager.getThirdPartyApp(ServiceType.PXPay)?.packageName)
                        else -> false
                    }

                    // When the app is not installed, no launch is tried. When it is installed, the
                    // value is true only if the launch throws no ActivityNotFoundException.
                    val isActivityExisted = !isInstalled || run {
                        var r = false
                        try {
                            Intent().apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                data = Uri.parse(url)
                                startActivity(this)
                            }
                            r = true
                        } catch (ignored: ActivityNotFoundException) {
                        }
                        r
                    }
                    // Example: installed but no activity found gives isAppInstalled(false), and
                    // not installed also gives false. Returning true keeps the WebView from
                    // loading the scheme itself.
                    getWebView()?.loadUrl("javascript:isAppInstalled(${isInstalled && isActivityExisted})")
                    return true
                }
                UrlSchemeChecker.isSendToUrl(url) -> {
                    try {
                        Intent().apply {
                            // Sends the URL as data to an ACTION_SENDTO target. A failure is
                            // logged and the URL still counts as handled.
                            action = Intent.ACTION_SENDTO
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            data = Uri.parse(url)
                            startActivity(this)
                        }
                    } catch (e: Exception) {
                        ErrorReporter.getInstance().logException(Exception("logIntentFailedException: $e"))
                    }
                    return true
                }
                else -> return super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
            // Form data is resent on reload without asking the user.
            resend?.sendToTarget()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            getProgressView().visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            val uri = Uri.parse(url)

            (context as? WebViewContentActivity)?.let {
                // Each control is shown unless its parameter is exactly "false". Example:
                // isReloadShow=0&isCloseShow=false shows reload and hides close.
                it.setReloadAndCloseVisible(
                    // isReloadShow defaults to true.
                    uri.getQueryParameter("isReloadShow") != "false",
                    // isCloseShow defaults to true.
                    uri.getQueryParameter("isCloseShow") != "false"
                )
                if (isBackShowEnabled(uri)) {
                    it.showBackButton()
                } else {
                    it.hideBackButton()
                }
            }

            getProgressView().visibility = View.GONE
        }

        // Sets the app version and device cookies whenever the requested host changes.
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            url?.let {
                val uri = Uri.parse(it)
                // Origin is the scheme, then "://", then the host, then a trailing "/", with any
                // path dropped.
                val origin = uri.scheme + "://" + uri.host + "/"
                val host = uri.host

                // Only consecutive changes count. Example: requests to hosts A, A, B, A set
                // cookies three times.
                if (lastHost != host && host != null) {
                    TrackingHelper.setCookie(origin, "appVer", AppManager.getAppVersion(), uri.host, "/")
                    TrackingHelper.setCookie(origin, "device", "Android", uri.host, "/")
                }

                // A null host also resets lastHost, so the next non-null host sets cookies again.
                lastHost = host
            }

            return super.shouldInterceptRequest(view, url)
        }
    }
}
