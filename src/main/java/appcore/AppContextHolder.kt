package appcore

import android.content.Context

/** Holds the application's context, set when the app starts. */
object AppContextHolder {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * Throws when called before init, so init must run when the app starts.
     */
    fun getAppContext(): Context = context!!
}
