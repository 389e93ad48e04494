package com.torlanix.web

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import com.torlanix.R
import com.torlanix.activity.MainActivity

/**
 * Hosts a web page screen (the fragment of its route) under an action bar with back, reload and
 * close buttons: back goes back in the page (or closes), reload reloads the page, close closes.
 */
class WebViewContentActivity : MainActivity() {
    private lateinit var backButton: View
    private lateinit var reloadButton: View
    private lateinit var closeButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent because the action bar takes it as a custom view, with the
        // params given below.
        val bar = layoutInflater.inflate(R.layout.web_view_content_bar, null)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
            setCustomView(bar, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }
        // Goes through the dispatcher so the page fragment's back callback runs first and can go
        // back in the page's history.
        backButton = bar.findViewById<View>(R.id.web_back).apply { setOnClickListener { onBackPressedDispatcher.onBackPressed() } }
        reloadButton = bar.findViewById<View>(R.id.web_reload).apply {
            // Reloads only when content_frame holds a WebViewWithControlsFragment that still has
            // its WebView. Otherwise the tap does nothing.
            setOnClickListener { (supportFragmentManager.findFragmentById(R.id.content_frame) as? WebViewWithControlsFragment)?.getWebView()?.reload() }
        }
        closeButton = bar.findViewById<View>(R.id.web_close).apply { setOnClickListener { finish() } }
    }

    /**
     * The buttons are set in onCreate, so these methods throw if called before it.
     */
    fun hideBackButton() {
        backButton.visibility = View.GONE
    }

    fun showBackButton() {
        backButton.visibility = View.VISIBLE
    }

    fun setReloadAndCloseVisible(reload: Boolean, close: Boolean) {
        reloadButton.visibility = if (reload) View.VISIBLE else View.GONE
        closeButton.visibility = if (close) View.VISIBLE else View.GONE
    }
}
