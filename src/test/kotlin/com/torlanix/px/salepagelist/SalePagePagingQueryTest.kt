/*
 * Runs the sale-page paging query for shop 2 against the test backend rule. It checks that two
 * pages of 20 join into one listing of the category sorted by price, with its fragment fields
 * parsed. The page helper builds each query and digs out the salePageListResponse fragment.
 */
package com.torlanix.px.salepagelist

import com.apollographql.apollo.api.Input
import com.torlanix.Backend
import com.torlanix.graphql.api.salePageList.Android_getSalePagePagingQuery
import com.torlanix.graphql.client.GraphQLClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SalePagePagingQueryTest {
    /**
     * Every page uses order PriceLowToHigh and a page size of 20, and start is a zero-based index.
     * data is asserted with !!, but the safe calls after it turn an absent shopCategory into null
     * rather than an exception.
     */
    private fun page(categoryId: Int, start: Int, serviceType: String? = null) =
        GraphQLClient.query(Android_getSalePagePagingQuery(
            shopId = 2, categoryId = categoryId, salePageListOrderBy = Input.optional("PriceLowToHigh"),
            salePageListStartIndex = start, salePageListCount = 20, serviceType = Input.optional(serviceType),
        )).blockingFirst().data!!.shopCategory?.salePageList?.fragments?.salePageListResponse

    @get:Rule val backend = Backend()

    @Test
    fun pagesFollowOnAndParseTheFragments() {
        val first = page(12, 0)!!
        val next = page(12, 20)!!
        assertEquals(24, first.totalSize)
        assertEquals(20, first.salePageList!!.size)
        // A total of 24 with 20 on the first page leaves 24 - 20 = 4 for the page that starts at
        // index 20.
        assertEquals(4, next.salePageList!!.size)
        val prices = (first.salePageList!! + next.salePageList!!).map { it!!.salePage.price!! }
        // Joining the two pages before the sorted comparison checks that the price order also
        // holds across the page boundary.
        assertEquals(prices.sorted(), prices)
        assertEquals(prices.first(), first.priceRange!!.min)
        assertEquals("Snacks", first.shopCategoryName)
        assertEquals(listOf("b0", "b1", "b2"), first.tags!![0]!!.productTag.groups!![0]!!.keys!!.map { it!!.keyId!! }.sorted())
        assertEquals(18, page(12, 0, "RetailStore")!!.totalSize)
        // A category the backend doesn't know gives null through the safe-call chain.
        assertNull(page(99, 0))
    }
}
