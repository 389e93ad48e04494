/*
 * Reads the chosen retail store's id and sub-category switch from a private preferences file.
 * Other classes reuse its file name and keys to write these values.
 */
package storeinfo

import android.content.Context
import android.content.SharedPreferences

/** The chosen retail store's settings, as the store selection saved them. */
class StoreInfo private constructor(private val prefs: SharedPreferences) {
    /**
     * Returns 0 when no store was saved.
     */
    fun storeId(): Int = prefs.getInt(KEY_STORE_ID, 0)

    fun isSubCategoryEnabled(): Boolean = prefs.getBoolean(KEY_SUB_CATEGORY, true)

    companion object {
        const val PREFS = "px_store_info"
        const val KEY_STORE_ID = "store_id"
        const val KEY_SUB_CATEGORY = "sub_category_enabled"

        fun get(context: Context) = StoreInfo(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE))
    }
}
