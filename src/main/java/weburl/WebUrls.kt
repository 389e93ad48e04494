package weburl

import g2.AppManager

/** The shop's web pages, on the shop's web host (a setting). */
object WebUrls {
    @JvmStatic
    fun getUrl(): String = "https://${AppManager.instance.webHost}/"

    /**
     * getUrl() ends with a slash, so the path is appended without one.
     */
    @JvmStatic
    fun getAddressBookUrl(): String = getUrl() + "v2/addressbook"
}
