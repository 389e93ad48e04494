package com.torlanix.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.torlanix.R
import com.torlanix.base.helper.PermissionHelper
import permission.FragmentPermissionLauncher

/**
 * A web page screen: loads [url] (set by the subclass before onCreate, else the "extraUrl"
 * argument) in a WebView with a progress bar. Back goes back in the page's history; links that
 * are not web links are handed to the app that takes them. [isDisplayHeader] false hides the
 * host's action bar.
 */
open class WebViewWithControlsFragment : Fragment() {
    /**
     * Read in onCreate and loaded in onViewCreated, so it must be set before onCreate runs to take
     * the place of the argument.
     */
    @JvmField
    var url: String? = null

    @JvmField
    var isDisplayHeader: Boolean = true

    private var webView: WebView? = null
    private lateinit var progressView: View
    private val permissionHelper = PermissionHelper(FragmentPermissionLauncher(this))

    /**
     * Null before onCreateView and after onDestroyView.
     */
    fun getWebView(): WebView? = webView

    fun getProgressView(): View = progressView

    fun getPermissionHelper(): PermissionHelper = permissionHelper

    /** Pads the page's bottom by [dp] (room for the host's bottom bar). */
    fun setBottomPadding(dp: Float) {
        // Does nothing while there is no WebView. Example: 56dp at density 2.0 gives 112px, cut to
        // a whole pixel.
        webView?.let {
            it.setPadding(0, 0, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt())
        }
    }

    open fun createWebViewClient(): WebViewClient = BaseWebClient()

    /** True when the page took the back press (went back in its history). */
    open fun handleBackPress(): Boolean {
        // False when there is no WebView or the page has no history, so the press goes on to the
        // host.
        val web = webView ?: return false
        if (!web.canGoBack()) return false
        web.goBack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (url == null) url = arguments?.getString("extraUrl")
        // Tied to this fragment's lifecycle, so the callback is only active while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!handleBackPress()) {
                    // Switching itself off before dispatching again lets the press reach the next
                    // callback or the activity's default. Left on, the dispatcher would call this
                    // callback again. It is switched back on so later presses come here first.
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_web_view_with_controls, container, false)
        progressView = root.findViewById(R.id.web_progress)
        webView = root.findViewById<WebView>(R.id.web_view).apply {
            // JavaScript and DOM storage are on for every page this fragment loads.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Asked for here, so a subclass's createWebViewClient override is the client used.
            webViewClient = createWebViewClient()
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar is only hidden here; nothing in this fragment shows it again.
        if (!isDisplayHeader) (activity as? AppCompatActivity)?.supportActionBar?.hide()
        // With no url the WebView stays empty.
        url?.let { webView?.loadUrl(it) }
    }

    override fun onDestroyView() {
        // Destroyed and dropped with the view. The fragment may outlive its view, so getWebView()
        // callers must expect null.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    /** Loads web links in the page; hands other links (tel:, intent apps...) to the app that takes them. */
    open inner class BaseWebClient : WebViewClient() {
        /**
         * False lets the WebView load http, https, about and javascript itself. Any other scheme,
         * or none at all, is sent to ACTION_VIEW, and true stops the WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val scheme = Uri.parse(url).scheme?.lowercase()
            if (scheme == "http" || scheme == "https" || scheme == "about" || scheme == "javascript") return false
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (ignored: ActivityNotFoundException) {
            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // lateinit guard: a finish reported before onCreateView has set the progress view does
            // not throw. Only hidden here.
            if (this@WebViewWithControlsFragment::progressView.isInitialized) progressView.visibility = View.GONE
        }
    }
}
