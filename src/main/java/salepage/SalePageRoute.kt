package salepage

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter

const val SALE_PAGE_ROUTE = "com.torlanix.base.router.args.SalePageFragment"

/** The route to a product's sale page (its screen is outside this code base: the router hands it on). */
fun AppRouter.toSalePage(salePageId: Int): RouteMeta =
    RouteMeta(SALE_PAGE_ROUTE, Bundle().apply { putInt("com.torlanix.extra.salePageId", salePageId) })
