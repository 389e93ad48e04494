/*
 * Sends one GraphQL query for a work and, when a staff member's id is given, a board of that
 * member's works, then maps the reply to the detail screen's model. The mapping runs on each
 * emission, so a reply with errors or without the work fails the stream instead of emitting a
 * detail. Related works and products without ids are dropped, and missing texts become empty
 * strings.
 */
package boarddetail

import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.graphql.client.GraphQLClient
import com.torlanix.staffboard.StaffBoardItemData
import com.torlanix.staffboarddetail.StaffBoardDetail
import g2.AppManager
import io.reactivex.Observable
import model.RelatedWork
import staffboard.StaffBoardSingleItem
import java.math.BigDecimal

/** Loads a work, its products and the same staff member's other works through the detail query. */
class StaffBoardDetailRepo {
    fun getDetail(workId: String, primaryId: String): Observable<StaffBoardDetail> {
        // The board filter matches works whose primaryId is the given id; a blank id sets
        // isLoadBoardModule false, and a null board then yields an empty related list.
        val query = Android_getStaffBoardDetailQuery(
            shopId = AppManager.instance.shopId,
            workPagingOpts = Input.fromNullable(PagingInput(Input.fromNullable(0), Input.fromNullable(RELATED_COUNT))),
            workFilters = Input.fromNullable(listOf(WorkFilterInput(Input.fromNullable("primaryId"), Input.fromNullable(listOf(primaryId)),
                Input.fromNullable(WorkFilterType.SINGLE)))),
            workId = workId,
            isLoadBoardModule = primaryId.isNotBlank(),
        )
        return GraphQLClient.query(query).map { response ->
            if (response.hasErrors()) throw IllegalStateException(response.errors!!.joinToString { it.message })
            val work = response.data?.work ?: throw NoSuchElementException("no work $workId")
            // Only the first board's works are used; entries without a workId are dropped, and
            // each keeps the s resized image of its first content.
            val related = response.data?.boardModule?.boardContent?.boards?.firstOrNull()?.workContent?.works.orEmpty().filterNotNull()
                .filter { it.workId != null }
                .map { RelatedWork(it.workId!!, it.primaryId.orEmpty(), it.primaryTitle, it.contents?.firstOrNull()?.resizeImage?.s) }
            // Products without info or salePageId are skipped and a missing price becomes 0. An
            // SKU title Color and text Red give Color: Red, and either one alone stands by itself.
            val items = work.products.orEmpty().mapNotNull { it?.info }.filter { it.salePageId != null }.map {
                StaffBoardSingleItem(it.salePageId!!, it.name.orEmpty(), listOfNotNull(it.imageUrl), listOfNotNull(it.skuTitle, it.skuText).joinToString(": "),
                    BigDecimal.valueOf(it.price ?: 0.0), BigDecimal.valueOf(it.suggestPrice ?: 0.0), it.isSoldOut == true, it.isComingSoon == true,
                    isFavorite = false, isRestricted = false, brandName = it.labelName.orEmpty(), soldOutActionType = it.soldOutActionType)
            }
            val itemData = StaffBoardItemData(workId, work.primaryId.orEmpty(), work.primaryTitle, null, work.secondaryTitle, work.information, work.resizedMainImages?.l)
            StaffBoardDetail(0, work.information.orEmpty(), itemData, related, items)
        }
    }

    private companion object {
        /**
         * Size of the related-works page.
         */
        const val RELATED_COUNT = 9
    }
}
