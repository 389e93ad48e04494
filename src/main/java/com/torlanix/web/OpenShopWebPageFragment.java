/*
 * Sets up a web view screen with controls that loads a fixed shop-opening intro form with the
 * header flag turned off, then logs a tracking event that reports that flag.
 */
package com.torlanix.web;

import android.os.Bundle;

import g2.AppManager;

import weburl.WebUrls;

import tracking.TrackingHelper;

public class OpenShopWebPageFragment  extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Shop-opening intro form, shown without the native header
		this.url = "https://tw.shop.example/act/openshop/intro.html#form";
		this.isDisplayHeader = false;
        super.onCreate(savedInstanceState);
        // The tracked value is always the string "false", because isDisplayHeader is set just
        // above and is not changed before this call.
        TrackingHelper.trackEvent(
                WebUrls.getUrl(),
                "isDisplayHeader",
                String.valueOf(isDisplayHeader),
                AppManager.instance.getShopId(),
                "/");
	}

}
