package launcher

import android.app.Activity
import android.os.Bundle
import routing.Router

/** Opens a screen by its name with [bundle] as its args, through the router. */
class FragmentLauncher(private val name: String) {
    /**
     * The bundle can be filled after creation, since it is read only when launch runs.
     */
    var bundle = Bundle()

    fun launch(activity: Activity?) = Router.build(name, bundle).navigate(activity, null)

    companion object {
        fun of(name: String) = FragmentLauncher(name)
    }
}
