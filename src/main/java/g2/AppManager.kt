package g2

import android.content.Context
import com.torlanix.R
import service.ServiceType

/** The app's configuration, read from its settings (res/values/config.xml) when the app starts. */
object AppManager {
    /**
     * The instance is the object itself, so Java callers can write AppManager.instance.
     */
    @JvmField
    val instance: AppManager = this

    /**
     * These defaults hold until init runs, so reads before then see 0, Normal and empty strings.
     */
    var shopId: Int = 0
    var appType: AppType = AppType.Normal
    /** The host of the shop's web site: links to it are the app's own. */
    var webHost: String = ""
    /** The backend's base URL, ending in "/" (GraphQL at "graphql", REST calls below it). */
    var apiBaseUrl: String = ""

    fun init(context: Context) {
        shopId = context.resources.getInteger(R.integer.shop_id)
        // valueOf is case-sensitive and throws if app_type is not exactly an AppType name.
        appType = AppType.valueOf(context.getString(R.string.app_type))
        webHost = context.getString(R.string.web_host)
        apiBaseUrl = context.getString(R.string.api_base_url)
        locationPermissionEnabled = context.resources.getBoolean(R.bool.location_permission_enabled)
        appConfig = AppConfig(context.getString(R.string.omnichat_app_key), context.getString(R.string.omnichat_sso_key),
            context.resources.getBoolean(R.bool.qgraph_enabled))
        // A null versionName is stored as an empty string.
        appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        // Each entry is "Type=package". For example, "X=Y" maps service X to package Y. A type
        // name that is not a ServiceType throws, and a repeated type keeps its last entry.
        thirdPartyApps = context.resources.getStringArray(R.array.third_party_apps).associate {
            it.substringBefore('=').let(ServiceType::valueOf) to ThirdPartyApp(it.substringAfter('='))
        }
    }

    /** The keys of the outside services the app talks to (live chat, marketing). */
    class AppConfig(val omnichatLiveChatAppKey: String, val omnichatLiveChatSsoKey: String, val qGraphEnabled: Boolean)

    /** An outside app that the app hands links to. */
    class ThirdPartyApp(val packageName: String)

    private var appConfig = AppConfig("", "", false)
    private var appVersion = ""
    private var thirdPartyApps = emptyMap<ServiceType, ThirdPartyApp>()

    fun getAppConfig(): AppConfig = appConfig

    fun getAppVersion(): String = appVersion

    /**
     * A service with no configured entry gives null.
     */
    fun getThirdPartyApp(type: ServiceType): ThirdPartyApp? = thirdPartyApps[type]

    fun isPxSupported(): Boolean = appType == AppType.PX

    /** The brand whose lists the app shows: the shop itself. */
    val brandId: Int get() = shopId

    /**
     * This is true until init reads the setting.
     */
    private var locationPermissionEnabled = true

    /** Whether the app may ask for the device location. */
    fun isLocationPermissionEnabled(): Boolean = locationPermissionEnabled

    /**
     * This is the same answer as isPxSupported.
     */
    val isPxVersion: Boolean get() = isPxSupported()
}
