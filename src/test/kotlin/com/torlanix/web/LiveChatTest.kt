/*
 * One Robolectric test builds the live-chat activity, checks the URL its WebView loaded, then
 * calls the JavaScript interface registered as omnichatLiveChatHandler directly, as page script
 * would, and reads the starts recorded on the application.
 */
package com.torlanix.web

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.torlanix.R
import com.torlanix.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveChatTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun chatLoadsWithTheKeysAndItsBridgeRoutesLinksAndCloses() {
        val activity = Robolectric.buildActivity(LiveChatWebViewActivity::class.java).setup().get()
        val web = activity.findViewById<WebView>(R.id.live_chat_webview)
        // The pattern fixes every key and its order; clientId must be 40 lowercase hex digits. The
        // message argument prints the real URL on failure.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.matches(Regex(
            "https://client-chat\\.easychat\\.co/\\?embedded=1&device=android&appkey=torlanix-chat-app&ssokey=torlanix-chat-sso&clientId=[0-9a-f]{40}")))
        val bridge = shadowOf(web).getJavascriptInterface("omnichatLiveChatHandler") as LiveChatWebViewActivity.OmnichatJsHandler

        val link = "https://shop.example/v2/partialpickup/receiverelay?x=1"
        bridge.linkClicked(link)
        val routed = shadowOf(app).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, routed.component!!.className)
        // A shop link opens WebViewContentActivity, carrying the link as extraUrl in the
        // EXTRA_ARGS bundle.
        assertEquals(link, routed.getBundleExtra(MainActivity.EXTRA_ARGS)!!.getString("extraUrl"))

        bridge.linkClicked("https://elsewhere.example/help")
        val opened = shadowOf(app).nextStartedActivity
        // A link elsewhere goes out as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://elsewhere.example/help"), opened.data)

        bridge.closeLiveChat()
        assertTrue(activity.isFinishing)
    }
}
