package routing

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/** Builds the app's routes by name; the other route builders hand on to it. */
object Router {
    /** The prefix of the screens' route names. */
    const val ARGS = "com.torlanix.base.router.args."

    /**
     * JvmOverloads gives Java callers a build(name) overload with empty args.
     */
    @JvmStatic
    @JvmOverloads
    fun build(routeName: String, args: Bundle = Bundle()): RouteMeta = RouteMeta(routeName, args)
}
