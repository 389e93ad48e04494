/*
 * Narrows the member zone's tracking calls to the shared Analytics logger and fills in the fields
 * those calls don't use.
 */
package analytics

/** Screen and event tracking of the member zone: handed to [Analytics] (logs). */
class AnalyticsHelper private constructor() {
    fun trackEvent(category: String, action: String, label: String) = Analytics.instance.trackEvent(category, action, label, null, null, null)

    /**
     * A null id is passed on as the empty string.
     */
    fun trackFaScreen(screenName: String, title: String?, id: String?, fromCache: Boolean) =
        Analytics.instance.trackScreenView(screenName, title, id.orEmpty(), fromCache)

    /**
     * Logged with no title, an empty id and not from cache.
     */
    fun trackGaScreen(screenName: String) = Analytics.instance.trackScreenView(screenName, null, "", false)

    companion object {
        private val helper = AnalyticsHelper()

        @JvmStatic
        fun getInstance() = helper
    }
}
