/*
 * Hosts a live chat page in a WebView and links the page's file uploads and script calls back to
 * this activity. The WebChromeClient keeps the page's upload callback in fileChooserCallback and
 * opens the picker through fileChooserLauncher. The launcher's result handler then hands the
 * parsed URIs to that callback and clears the field. The chat address is built from two app-config
 * keys and a client ID cut to clientIdLength characters. Back presses walk the WebView history
 * before leaving, and OmnichatJsHandler lets page script close the activity or open links.
 */
package com.torlanix.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.activity.NyBaseDrawerActivity
import g2.AppManager
import appholder.ApplicationHolder
import clientinfo.ClientInfoProvider
import linkhandler.LinkHandlerRegistry
import location.DeviceHelper
import com.torlanix.R
import util.DialogUtils

@StabilityInferred(parameters = 0)
class LiveChatWebViewActivity : NyBaseDrawerActivity() {
    companion object {
        const val INITIAL_CODE = 0
    }

    private lateinit var liveChatWebView: WebView
    /**
     * Holds at most one pending upload callback. Each callback is answered once and then cleared,
     * so the page is never answered twice.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Example: a 64-character client ID is cut to its first 40 characters.
     */
    private val clientIdLength = 40

    // Hands the picked files back to the page and clears the pending callback.
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        fileChooserCallback?.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
        )
        fileChooserCallback = null
    }

    override fun onBackPressed() {
        // The activity's own back handling runs only when the WebView has no earlier page in its
        // history.
        if (liveChatWebView.canGoBack()) {
            liveChatWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_live_chat_webview_activity)
        val webView = findViewById<WebView>(R.id.live_chat_webview).apply {
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.allowFileAccess = true
            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    fileChooserCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    super.onShowFileChooser(webView, fileChooserCallback, fileChooserParams)

                    // An earlier chooser that is still pending is answered with null, as a cancel,
                    // before the new one replaces it.
                    this@LiveChatWebViewActivity.fileChooserCallback?.let {
                        it.onReceiveValue(null)
                        this@LiveChatWebViewActivity.fileChooserCallback = null
                    }
                    // The parameter shadows the field, which is why the activity-qualified this is
                    // needed.
                    this@LiveChatWebViewActivity.fileChooserCallback = fileChooserCallback

                    val intent = fileChooserParams.createIntent()

                    return try {
                        // CATEGORY_OPENABLE limits the picker to content that can be opened as a
                        // stream.
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        fileChooserLauncher.launch(intent)
                        true
                    } catch (e: ActivityNotFoundException) {
                        // Clearing the field stops a later result from reaching this callback.
                        // Returning false reports that no chooser was shown.
                        this@LiveChatWebViewActivity.fileChooserCallback = null
                        false
                    }
                }
            }
        }.also {
            liveChatWebView = it
            // Page script reaches the handler under the name omnichatLiveChatHandler.
            it.addJavascriptInterface(OmnichatJsHandler(this, it), "omnichatLiveChatHandler")
        }

        val appKey = AppManager.getAppConfig().omnichatLiveChatAppKey
        val ssoKey = AppManager.getAppConfig().omnichatLiveChatSsoKey
        // When DeviceHelper's check passes, the ID is the app client ID from the application
        // context. Otherwise it is the device client ID from this activity.
        val clientId = if (DeviceHelper.shouldUseApplicationContext()) {
            ClientInfoProvider.getInstance(ApplicationHolder.getInstance().application)
                .getAppClientId().subSequence(0, clientIdLength)
        } else {
            ClientInfoProvider.getInstance(this).getDeviceClientId().subSequence(0, clientIdLength)
        }
        // The query carries the app key, the SSO key and the shortened client ID.
        val chatUrl = "https://client-chat.easychat.co/?embedded=1&device=android&appkey=${appKey}&ssokey=${ssoKey}&clientId=$clientId"
        webView.loadUrl(chatUrl)
    }

    @StabilityInferred(parameters = 0)
    open class OmnichatJsHandler(private var activity: LiveChatWebViewActivity, webView: WebView) {
        @JavascriptInterface
        fun closeLiveChat() {
            activity.finish()
        }
        @JavascriptInterface
        fun linkClicked(url: String?) {
            // The registered handler is tried first. DialogUtils.openUrl runs when there is no
            // handler or when the chain yields null.
            LinkHandlerRegistry.handler?.resolve(url)?.launch(activity) ?: DialogUtils.openUrl(activity, url, false)
        }
    }
}
