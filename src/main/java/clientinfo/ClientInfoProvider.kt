package clientinfo

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.security.MessageDigest
import java.util.UUID

/**
 * The ids that tell this client apart, each a 40-char SHA-1 hex: the app's id (a random id kept
 * for this install) and the device's id (from the device's ANDROID_ID).
 */
class ClientInfoProvider private constructor(private val context: Context) {

    fun getAppClientId(): String {
        val prefs = context.getSharedPreferences("client_info", Context.MODE_PRIVATE)
        // Made once and then kept, so every call gives the same app id until the app's data is
        // cleared.
        val installId = prefs.getString("install_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("install_id", it).apply() }
        return sha1(context.packageName + installId)
    }

    /**
     * A null ANDROID_ID leaves only the package name to hash.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceClientId(): String =
        sha1(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty() + context.packageName)

    /**
     * Each byte becomes two lower-case hex digits, so 20 bytes give 40 characters.
     */
    private fun sha1(text: String) =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        /**
         * Makes a new provider on each call, holding the application context where there is one.
         */
        @JvmStatic
        fun getInstance(context: Context) = ClientInfoProvider(context.applicationContext ?: context)
    }
}
