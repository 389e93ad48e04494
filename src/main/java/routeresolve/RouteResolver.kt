package routeresolve

import appcore.AppContextHolder
import routing.Router

/** A route whose name is kept as a string resource. */
object RouteResolver {
    /**
     * Throws if res isn't a string resource. The app context's locale applies.
     */
    fun fromStringRes(res: Int) = Router.build(AppContextHolder.getAppContext().getString(res))
}
