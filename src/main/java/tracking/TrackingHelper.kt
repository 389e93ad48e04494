package tracking

import android.util.Log

/** The app's event tracking: the events are written to the log. */
object TrackingHelper {
    @JvmStatic
    fun trackEvent(url: String, name: String, value: String, shopId: Int, path: String) {
        // Events are only written to the log; nothing is sent.
        Log.i("TrackingHelper", "event $name=$value shop=$shopId url=$url path=$path")
    }
}
