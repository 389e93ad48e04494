package w3

import android.net.Uri
import g2.AppManager

object UrlUtils {
    /** Trims the URL, drops its fragment and lower-cases it, so that paths compare alike. */
    fun normalizeUrl(url: String): String = url.trim().substringBefore('#').lowercase()
}

/** A web link to the shop's own host (or one of its sub-domains). */
fun String.isSupportedUrl(): Boolean {
    val uri = Uri.parse(trim())
    // No host, as with relative links, is never supported.
    val host = uri.host?.lowercase() ?: return false
    val shopHost = AppManager.instance.webHost
    // The leading dot makes sub-domains match, but not lookalikes such as "ashop.com" for
    // "shop.com".
    return (uri.scheme == "http" || uri.scheme == "https") && (host == shopHost || host.endsWith(".$shopHost"))
}
