package servicetype

import service.ServiceType

/** The service (normal shopping or retail store) the user is browsing. */
object ServiceTypeManager {
    /**
     * Not saved: it resets to Normal when the process restarts.
     */
    private var current = ServiceType.Normal

    fun defaultServiceType(): ServiceType = current

    fun setServiceType(type: ServiceType) {
        current = type
    }
}
