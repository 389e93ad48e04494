package g2

import android.content.Context
import com.torlanix.R

/** The app's configuration, read from its settings (res/values/config.xml) when the app starts. */
object AppManager {
    @JvmField
    val instance: AppManager = this

    var shopId: Int = 0
    var appType: AppType = AppType.Normal
    /** The host of the shop's web site: links to it are the app's own. */
    var webHost: String = ""
    /** The backend's base URL, ending in "/" (GraphQL at "graphql", REST calls below it). */
    var apiBaseUrl: String = ""

    fun init(context: Context) {
        shopId = context.resources.getInteger(R.integer.shop_id)
        appType = AppType.valueOf(context.getString(R.string.app_type))
        webHost = context.getString(R.string.web_host)
        apiBaseUrl = context.getString(R.string.api_base_url)
    }

    fun isPxSupported(): Boolean = appType == AppType.PX

    /** The brand whose lists the app shows: the shop itself. */
    val brandId: Int get() = shopId

    val isPxVersion: Boolean get() = isPxSupported()
}
