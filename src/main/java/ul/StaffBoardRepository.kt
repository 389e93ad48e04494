/*
 * Builds the GraphQL list query from the shop id, the offset and page length, and the filters. It
 * runs the query and maps the response into a StaffBoardPage. Works come from the first board's
 * work content.
 */
package ul

import b7.StaffBoardFilter
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardListQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.graphql.client.GraphQLClient
import com.torlanix.staffboard.StaffBoardItemData
import g2.AppManager
import io.reactivex.Observable

/** One page of works and where the next page starts (null at the end). */
data class StaffBoardPage(val works: List<StaffBoardItemData>, val next: Int?)

/** Loads the staff board's works through the list query. */
class StaffBoardRepository {
    fun getWorks(filters: List<StaffBoardFilter>, next: Int, length: Int): Observable<StaffBoardPage> {
        val query = Android_getStaffBoardListQuery(
            shopId = AppManager.instance.shopId,
            workPagingOpts = Input.fromNullable(PagingInput(Input.fromNullable(next), Input.fromNullable(length))),
            workFilters = Input.fromNullable(filters.map {
                WorkFilterInput(Input.fromNullable(it.label), Input.fromNullable(it.salesSellerIds), Input.fromNullable(WorkFilterType.safeValueOf(it.workFilterType)))
            }),
        )
        return GraphQLClient.query(query).map { response ->
            if (response.hasErrors()) throw IllegalStateException(response.errors!!.joinToString { it.message })
            val content = response.data?.boardModule?.boardContent?.boards?.firstOrNull()?.workContent
            // Null works and works without an id are dropped; the picture is the medium resize of
            // the first content, or null when there is none.
            val works = content?.works.orEmpty().filterNotNull().filter { it.workId != null }.map { work ->
                StaffBoardItemData(work.workId!!, work.primaryId.orEmpty(), work.primaryTitle, work.secondaryId, work.secondaryTitle, work.information,
                    work.contents?.firstOrNull()?.resizeImage?.m)
            }
            val paging = content?.paging
            // The next offset is kept only below the total, e.g. next 20 with totalLength 20 gives
            // null and ends paging, while next 10 with totalLength 25 is kept.
            StaffBoardPage(works, paging?.next?.takeIf { it < paging.totalLength })
        }
    }
}
