/*
 * Reads and writes the chosen retail store, the delivery address and a history of searched
 * addresses. They live in the preferences file that StoreInfo reads, and the store id uses
 * StoreInfo's key, so both see the same store. Several getters are aliases of one another. Writes
 * use apply, so they reach disk in the background.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import storeinfo.StoreInfo

/** The other name the store-list popup uses for the same settings. */
typealias StoreSettings = RetailStoreSettings

/**
 * The chosen retail store and delivery address, kept where [StoreInfo] reads the store id, and
 * the addresses searched before (newest first).
 */
class RetailStoreSettings private constructor(private val prefs: SharedPreferences) {
    fun isDeliveryStoreHidden(): Boolean = prefs.getBoolean(KEY_HIDDEN, false)
    /**
     * A store id of 0, the default when none was saved, means no store.
     */
    fun hasDeliveryStore(): Boolean = getRetailStoreId() != 0
    fun getDeliveryStoreName(): String = prefs.getString(KEY_STORE_NAME, "").orEmpty()
    fun getStoreName(): CharSequence? = prefs.getString(KEY_STORE_NAME, null)
    fun getStoreId(): Int = getRetailStoreId()
    fun getRetailStoreId(): Int = prefs.getInt(StoreInfo.KEY_STORE_ID, 0)
    fun getAddress(): String = prefs.getString(KEY_ADDRESS, "").orEmpty()
    fun getDeliveryAddress(): String = getAddress()
    /**
     * The history is one newline-joined string; splitting an empty value yields one empty entry,
     * which the filter drops.
     */
    fun getHistoryAddresses(): List<String> = prefs.getString(KEY_HISTORY, "").orEmpty().split('\n').filter { it.isNotEmpty() }

    fun addHistoryAddress(address: String) {
        if (address.isEmpty()) return
        // Moves the address to the front without duplicates and keeps at most ten, so history [b,
        // a] plus a gives [a, b].
        val list = (listOf(address) + getHistoryAddresses().minus(address)).take(MAX_HISTORY)
        prefs.edit().putString(KEY_HISTORY, list.joinToString("\n")).apply()
    }

    fun saveAddress(address: String) = prefs.edit().putString(KEY_ADDRESS, address).apply()

    fun saveStore(id: Int, name: String) = prefs.edit().putInt(StoreInfo.KEY_STORE_ID, id).putString(KEY_STORE_NAME, name).apply()

    companion object {
        private const val KEY_HIDDEN = "delivery_store_hidden"
        private const val KEY_STORE_NAME = "store_name"
        private const val KEY_ADDRESS = "delivery_address"
        private const val KEY_HISTORY = "history_addresses"
        private const val MAX_HISTORY = 10

        fun getInstance(context: Context) =
            RetailStoreSettings(context.getSharedPreferences(StoreInfo.PREFS, Context.MODE_PRIVATE))

        fun from(context: Context) = getInstance(context)
    }
}
