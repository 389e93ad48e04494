/*
 * A text badge that starts hidden and becomes visible only through show. show sets the given
 * message or, when there is none, a service name chosen by the service type.
 */
package floatingview

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.torlanix.R
import service.ServiceType

/** The PX version's floating badge over a list: shows which service the list belongs to. */
class FloatingView(activity: Activity) : AppCompatTextView(activity) {
    var viewFrom: String? = null
        private set

    init {
        id = View.generateViewId()
        visibility = View.GONE
        setBackgroundResource(R.drawable.px_floating_view_bg)
        // These padding values are raw pixels, not dp.
        setPadding(32, 16, 32, 16)
    }

    fun setViewFrom(from: String) {
        viewFrom = from
    }

    fun show(serviceType: ServiceType, message: String?) {
        // Any service type other than RetailStore gets the normal-service text.
        text = message ?: context.getString(
            if (serviceType == ServiceType.RetailStore) R.string.px_service_retail_store else R.string.px_service_normal
        )
        visibility = View.VISIBLE
    }
}
