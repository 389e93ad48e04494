package salepagedata

import android.content.Context
import com.apollographql.apollo.api.Input
import com.google.gson.Gson
import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.salePageList.Android_getSalePagePagingQuery
import com.torlanix.graphql.client.GraphQLClient
import g2.AppManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import service.ServiceType
import storeinfo.StoreInfo

/** A page of sale pages; [response] is null when the backend has no such category. */
class SalePagePage(val response: SalePageListResponse?)

/** The sale-page list's data: a category's sub-categories (REST) and its sale pages, a page at a time (GraphQL). */
class SalePageRepository(private val brandId: Int, private val context: Context) {

    /**
     * The blocking call runs on the io scheduler. A non-2xx code or a parse failure reaches the
     * subscriber as an error.
     */
    fun subCategories(categoryId: Int): Observable<List<SubCategory>> = Observable.fromCallable {
        val url = AppManager.instance.apiBaseUrl + "salepagelist/categories/$categoryId?shopId=$brandId"
        http.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $url")
            // A missing subCategories field gives an empty list.
            Gson().fromJson(response.body()!!.string(), CategoryInfo::class.java).subCategories.orEmpty()
        }
    }.subscribeOn(Schedulers.io())

    /** Sale pages [start] to [start] + [count] of the category, in [orderBy] (null: the category's own order). */
    fun salePages(categoryId: Int, serviceType: ServiceType, orderBy: String?, start: Int, count: Int): Observable<SalePagePage> {
        // a retail store's list holds what the chosen store has
        val locationId = if (serviceType == ServiceType.RetailStore) StoreInfo.get(context).storeId() else null
        // Unknown sends no service type, and the others send their enum name. Renaming a
        // ServiceType constant therefore changes the request.
        val query = Android_getSalePagePagingQuery(
            shopId = brandId,
            categoryId = categoryId,
            salePageListOrderBy = Input.optional(orderBy),
            salePageListStartIndex = start,
            salePageListCount = count,
            locationId = Input.optional(locationId),
            serviceType = Input.optional(serviceType.takeIf { it != ServiceType.Unknown }?.name),
        )
        // Any GraphQL error fails the whole page, even with partial data. A null anywhere on the
        // data path gives a page with a null response.
        return GraphQLClient.query(query).map { response ->
            if (response.hasErrors()) throw IOException("GraphQL errors: ${response.errors}")
            SalePagePage(response.data?.shopCategory?.salePageList?.fragments?.salePageListResponse)
        }
    }

    /**
     * Built locally, with no network call.
     */
    fun shareLink(categoryId: Int): Observable<String> =
        Observable.fromCallable { "https://${AppManager.instance.webHost}/salepagecategory/$categoryId" }

    companion object {
        /**
         * One client shared by every repository, so its connection pool is reused.
         */
        private val http = OkHttpClient()
    }
}
