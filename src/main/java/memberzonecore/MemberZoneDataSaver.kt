/*
 * Keeps the member zone's last backend answers as raw JSON strings in a private SharedPreferences
 * file and reads them back as model objects. Each part is stored under PREFIX, a dot and the part
 * name, so readers must pass that full prefixed key to getCachedJson.
 */
package memberzonecore

import android.content.Context
import com.google.gson.Gson
import com.torlanix.data.model.memberzone.CrmMemberTier
import com.torlanix.data.model.memberzone.VipMemberDisplaySettings

/** The last member-zone answers as JSON, for the member zone offline. */
class MemberZoneDataSaver(context: Context) {
    private val prefs = context.getSharedPreferences("$PREFIX.memberzonedata", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * All parts go into one editor and are written asynchronously by apply; a stored key that is
     * not in parts keeps its older value.
     */
    fun save(parts: Map<String, String>) = prefs.edit().apply { parts.forEach { (k, v) -> putString("$PREFIX.$k", v) } }.apply()

    fun clear() = prefs.edit().clear().apply()

    /**
     * Only the VIP data part decides whether a cache counts as present.
     */
    fun hasCachedData() = prefs.contains("$PREFIX.vipmemberdataroot")

    fun getCachedJson(key: String): String? = prefs.getString(key, null)

    fun <T> fromJson(json: String?, cls: Class<T>): T = gson.fromJson(json, cls)

    /**
     * With no stored string Gson returns null, so the elvis gives a fresh empty tier instead.
     */
    fun getCrmMemberTier(): CrmMemberTier =
        gson.fromJson(getCachedJson("$PREFIX.crmmembertier"), CrmMemberTier::class.java) ?: CrmMemberTier()

    fun getVipMemberDisplaySettings(): VipMemberDisplaySettings =
        gson.fromJson(getCachedJson("$PREFIX.vipmemberdisplaysettings"), VipMemberDisplaySettings::class.java) ?: VipMemberDisplaySettings()

    companion object {
        const val PREFIX = "com.torlanix.memberzone.v2.memberzonedatasaver"
    }
}
