package ul

import com.torlanix.staffboard.order.DropdownLayout

/** Told once a dropdown has closed. */
interface DismissCallback : DropdownLayout.HideCallback {
    /**
     * Extends HideCallback so that it can be passed wherever a dropdown takes a hide callback.
     */
    fun onDismissed()
}
