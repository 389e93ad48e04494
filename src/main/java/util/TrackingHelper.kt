package util

import android.webkit.CookieManager

object TrackingHelper {
    /** Sets the cookie [name]=[value] for [origin], on [host] and [path]. */
    @JvmStatic
    fun setCookie(origin: String, name: String, value: String, host: String?, path: String) {
        // A null host leaves the domain attribute empty.
        CookieManager.getInstance().setCookie(origin, "$name=$value; domain=${host.orEmpty()}; path=$path")
    }
}
