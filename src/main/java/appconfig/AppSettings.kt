package appconfig

import appcore.AppContextHolder
import com.torlanix.R
import g2.AppManager
import shopfeature.ShopFeature

/** The shop's settings: features and region from res/values/memberzone.xml, the member zone's function order as the backend last gave it (kept). */
object AppSettings {
    val instance get() = this

    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private fun prefs() = AppContextHolder.getAppContext().getSharedPreferences("com.torlanix.appsettings", 0)

    /**
     * Kept as one comma-joined string, so a name must hold no comma. Setting null removes it, and
     * reading then gives null.
     */
    var memberZoneFunctionOrder: List<String>?
        get() = prefs().getString("memberZoneFunctionOrder", null)?.split(',')
        set(value) = prefs().edit().putString("memberZoneFunctionOrder", value?.joinToString(",")).apply()

    /**
     * A feature is on only when its exact enum name, matched case-sensitively, is listed in
     * shop_features.
     */
    fun isFeatureEnabled(feature: ShopFeature) =
        feature.name in AppContextHolder.getAppContext().resources.getStringArray(R.array.shop_features)

    /**
     * Returns only PX or NONE, by whether the app manager supports PX.
     */
    fun getShopBrand(): ShopBrand = if (AppManager.instance.isPxSupported()) ShopBrand.PX else ShopBrand.NONE

    fun getRegionCode(): String = AppContextHolder.getAppContext().getString(R.string.region_code)
}

enum class ShopBrand { COSMED, FAMILY, PX, NONE }

enum class RegionType {
    Tw, Other;

    companion object {
        /**
         * Matching ignores case, so "tw" and "Tw" both give Tw; any other code gives Other.
         */
        fun from(code: String) = if (code.equals("TW", true)) Tw else Other
    }
}

enum class MemberZoneFunctionType {
    MEMBER_INFO, LOYALTY_POINT, LEVEL_DESCRIPTION, E_INVOICE_CARRIER, CUSTOM_LINK, REGULAR_ORDER_MANAGEMENT,
    COUPON_POINT_EXCHANGE, PRESENT_OPEN_CARD, PRESENT_BIRTHDAY, REWARD_POINT, QUESTION, SHOP_QA, VIP_OTHER_INFO,
    MEMBER_RIGHT, INVOICE, LOCATION_BOOK, CREDIT_CARD_COMMON, CHANGE_PASSWORD, LOGOUT, DELETE_ACCOUNT_ENTRY;

    companion object {
        /** The type a settings string names; null for a name this app doesn't know. */
        fun fromString(name: String) = entries.firstOrNull { it.name.equals(name, true) }
    }
}
