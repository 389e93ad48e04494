package t1

import android.content.res.Resources
import appcore.AppContextHolder

/** The app's resources (display metrics, dimensions) for code without a context, from [AppContextHolder]. */
object ApplicationHolder {
    /**
     * Read from the application context on each call, so it follows app-wide configuration rather
     * than an activity theme.
     */
    fun get(): Resources = AppContextHolder.getAppContext().resources
}
