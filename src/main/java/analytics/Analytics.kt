/*
 * Writes screen views and events to the Android log under one tag, through one shared instance.
 */
package analytics

import android.util.Log

/** The app's tracker of screen views and events: it logs them. */
class Analytics private constructor() {
    /**
     * A null field shows in the line as the text null.
     */
    fun trackEvent(category: String?, action: String?, label: String?, screenName: String?, screenSection: String?, moduleNo: String?) {
        Log.i(TAG, "event category=$category action=$action label=$label screen=$screenName section=$screenSection module=$moduleNo")
    }

    fun trackScreenView(screenName: String, title: String?, id: String, fromCache: Boolean) {
        Log.i(TAG, "screen $screenName title=$title id=$id cached=$fromCache")
    }

    companion object {
        private const val TAG = "Analytics"
        /**
         * The only instance, since the constructor is private.
         */
        val instance = Analytics()
    }
}
