package com.torlanix.web

import android.os.Bundle
import android.view.View
import com.torlanix.base.helper.PermissionHelper
import location.GeoLocation

/**
 * A web page that talks to its page's script: the fragment itself is the page's "android" object,
 * and the device location is handed to the page. Location permission is asked once, when the page
 * opens without it.
 */
open class WebViewWithGetContactsJSInterfaceFragment : WebViewWithControlsFragment() {

    /**
     * Does nothing here; a subclass supplies the request.
     */
    open fun requestLocationPermission() {}

    /** Hands [location] to the page's setLocation(latitude, longitude). */
    fun sendLocationToWebView(location: GeoLocation) {
        // The two numbers are written straight into a javascript: URL, so the page must define
        // setLocation globally.
        getWebView()?.loadUrl("javascript:setLocation(${location.latitude}, ${location.longitude})")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Added before super.onViewCreated, which loads the URL, so the page's script sees
        // "android" from the first load.
        getWebView()?.addJavascriptInterface(this, "android")
        super.onViewCreated(view, savedInstanceState)
        // Only on a fresh open: after recreation, savedInstanceState is not null and nothing is
        // asked.
        if (savedInstanceState == null && !getPermissionHelper().isGranted(*PermissionHelper.LOCATION_PERMISSIONS)) {
            requestLocationPermission()
        }
    }
}
