package salepage

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter
import routing.Router

/**
 * The full prefixed name, and the extra key below, are the contract with the sale page screen.
 */
const val SALE_PAGE_ROUTE = Router.ARGS + "SalePageFragment"

/** The route to a product's sale page (its screen is outside this code base: the router hands it on). */
fun AppRouter.toSalePage(salePageId: Int): RouteMeta =
    Router.build(SALE_PAGE_ROUTE, Bundle().apply { putInt("com.torlanix.extra.salePageId", salePageId) })
