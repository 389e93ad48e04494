/*
 * Holds three independent helpers: one checks whether a package is installed, one writes
 * exceptions to the log, and one sorts a URL by its scheme or host as a link for an outside app.
 */
package tools

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log

object AppInstallChecker {
    fun isInstalled(context: Context?, packageName: String?): Boolean {
        // A null context, or a null or empty package name, gives false without asking the package
        // manager.
        if (context == null || packageName.isNullOrEmpty()) return false
        return try {
            // The returned info goes unused; the answer rests only on whether the lookup throws
            // NameNotFoundException.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}

/** The app's error reporting: errors are written to the log. */
class ErrorReporter private constructor() {
    fun logException(e: Exception) {
        Log.e("ErrorReporter", e.message, e)
    }

    companion object {
        private val reporter = ErrorReporter()

        @JvmStatic
        fun getInstance() = reporter
    }
}

/** Tells the links that belong to outside apps by their scheme or host. */
object UrlSchemeChecker {
    private fun scheme(url: String) = Uri.parse(url).scheme?.lowercase()
    private fun host(url: String) = Uri.parse(url).host?.lowercase()

    fun isLineUrl(url: String) = scheme(url) == "line" || host(url) == "line.me"
    fun isMessengerUrl(url: String) = scheme(url) == "fb-messenger" || host(url) == "m.me"
    fun isPxPayUrl(url: String) = scheme(url) == "pxpay"
    fun isSendToUrl(url: String) = scheme(url) in setOf("mailto", "sms", "smsto")
}
