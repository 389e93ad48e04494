package device

import appcore.AppContextHolder
import com.torlanix.R

/** The app's feature switches, from its settings. */
object DeviceHelper {
    /**
     * This is read from the resources on each call, and nothing is cached.
     */
    fun isAddressBookEnabled(): Boolean = AppContextHolder.getAppContext().resources.getBoolean(R.bool.address_book_enabled)
}
