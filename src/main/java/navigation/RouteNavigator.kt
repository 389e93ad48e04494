package navigation

import android.content.Context

/** A built route that can be opened. */
fun interface RouteNavigator {
    /**
     * The context may be null; each implementation decides what that means.
     */
    fun navigate(context: Context?)
}
