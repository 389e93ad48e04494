/*
 * Forwards the staff board's events and screen views to the shared Analytics instance through one
 * tracker held by the companion.
 */
package w1

import analytics.Analytics

/** The staff board's events and screen views, handed to [Analytics] (logs). */
class AnalyticsTracker private constructor() {
    fun trackEvent(category: String, action: String?, label: String?, screen: String, value: String?, extra: String?) =
        Analytics.instance.trackEvent(category, action, label, screen, value, extra)

    /**
     * A null id is passed on as an empty string.
     */
    fun trackScreenView(screen: String, title: String, id: String?, isPx: Boolean) =
        Analytics.instance.trackScreenView(screen, title, id.orEmpty(), isPx)

    /**
     * Select-content goes out as an ordinary event: type becomes the category, id the action, name
     * the label and screenId the value.
     */
    fun sendSelectContent(type: String, id: String?, name: String?, screen: String, screenId: String, extra: String?) =
        trackEvent(type, id, name, screen, screenId, extra)

    fun sendScreenView(screen: String, title: String, id: String, isPx: Boolean) = trackScreenView(screen, title, id, isPx)

    companion object {
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance
    }
}
