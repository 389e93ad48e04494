package launcher

import android.app.Activity
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/** Opens a screen by its name with [bundle] as its args, through the router. */
class FragmentLauncher(private val name: String) {
    var bundle = Bundle()

    fun launch(activity: Activity?) = RouteMeta(name, bundle).navigate(activity, null)

    companion object {
        fun of(name: String) = FragmentLauncher(name)
    }
}
