package util

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import navigation.RouteNavigator

/** The app's dialog and route helpers. */
object DialogUtils {
    const val STAFF_BOARD_DETAIL_ROUTE = "com.torlanix.base.router.args.StaffBoardDetailFragment"

    /** The route to a staff-board work's detail. */
    fun getStaffBoardDetailRoute(workId: String, primaryId: String): RouteNavigator {
        val route = RouteMeta(STAFF_BOARD_DETAIL_ROUTE, Bundle().apply {
            putString("com.torlanix.extra.workId", workId)
            putString("com.torlanix.extra.primaryId", primaryId)
        })
        return RouteNavigator { route.navigate(it, null) }
    }
}
