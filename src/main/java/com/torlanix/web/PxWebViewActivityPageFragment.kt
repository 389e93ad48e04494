/*
 * Shows a page in the controls fragment through a client that finishes the hosting activity
 * whenever the base client handles a URL itself. As a result, such links leave the page instead of
 * loading in it.
 */
package com.torlanix.web

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class PxWebViewActivityPageFragment : WebViewWithControlsFragment() {

    override fun createWebViewClient(): WebViewClient {
        return PageWebClient()
    }

    inner class PageWebClient : BaseWebClient() {
        // Closes the hosting activity whenever the base client takes over the URL.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val override = super.shouldOverrideUrlLoading(view, url)
            if (override)
                activity?.finish()
            return override
        }
    }
}
