package routeresolve

import appcore.AppContextHolder
import com.torlanix.nineyirouter.RouteMeta

/** A route whose name is kept as a string resource. */
object RouteResolver {
    fun fromStringRes(res: Int) = RouteMeta(AppContextHolder.getAppContext().getString(res))
}
