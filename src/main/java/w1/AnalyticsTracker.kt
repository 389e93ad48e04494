package w1

import android.util.Log

/** The app's analytics: events and screen views, logged (also named TrackingHelper). */
class AnalyticsTracker private constructor() {
    fun trackEvent(category: String, action: String?, label: String?, screen: String, value: String?, extra: String?) {
        Log.d(TAG, "event $category/$action/$label on $screen ${value.orEmpty()} ${extra.orEmpty()}")
    }

    fun trackScreenView(screen: String, title: String, id: String?, isPx: Boolean) {
        Log.d(TAG, "screen $screen ($title) ${id.orEmpty()} px=$isPx")
    }

    fun sendSelectContent(type: String, id: String?, name: String?, screen: String, screenId: String, extra: String?) =
        trackEvent(type, id, name, screen, screenId, extra)

    fun sendScreenView(screen: String, title: String, id: String, isPx: Boolean) = trackScreenView(screen, title, id, isPx)

    companion object {
        private const val TAG = "Analytics"
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance
    }
}
