/*
 * Runs generated Apollo queries through GraphQLClient against one stub backend that the @ClassRule
 * starts for the whole class, so every test shares it. Each query goes through run(), which blocks
 * on the first response, fails on errors and returns the data. The asserts pin down how the
 * answers follow the variables: shop and member for back-in-stock, shop, count and period for the
 * hot-sale ranking, and shop and an optional category for recommended brands.
 */
package com.torlanix.graphql

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.torlanix.Backend
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.backinstock.Android_backInStockListQuery
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.torlanix.graphql.api.sidebar.Android_getCategoryRecommendBrandQuery
import com.torlanix.graphql.api.welcomePage.Android_getPoyaShoppingCartDisposableSwitchQuery
import com.torlanix.graphql.client.GraphQLClient
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test

/** The queries run through GraphQLClient against the backend stand-in. */
class GraphQLQueriesTest {
    companion object {
        @ClassRule @JvmField val backend = Backend()
    }

    /**
     * Blocks for the first emission of the client's observable, waiting at most 20 s. A timeout or
     * a response that carries errors fails the test. Null data fails on !!.
     */
    private fun <D : Operation.Data, V : Operation.Variables> run(query: Query<D, D, V>): D {
        val response = GraphQLClient.query(query).timeout(20, TimeUnit.SECONDS).blockingFirst()
        assertEquals(false, response.hasErrors())
        return response.data!!
    }

    @Test fun backInStockListsTheMembersSubscriptionsOfTheShop() {
        val mine = run(Android_backInStockListQuery(1, "M001")).backInStock!!
        assertEquals(2, mine.totalSubscribedCount)
        val skus = mine.subscribedSku!!.skuList!!
        assertEquals(listOf("5001", "5002"), skus.map { it!!.salePageId })
        assertEquals(2, mine.subscribedSku!!.paging!!.totalLength)
        assertEquals(NyTimestamp(1717200000000), skus[0]!!.subscribedTime)
        val key = skus[0]!!.displayTags!![0]!!.fragments.displayTag.keys!![0]!!
        assertEquals(NyTimestamp(1719600000000), key.endTime)
        assertEquals("https://img.example/tag1.png", key.picUrl!!.ratioOneToOne)

        // Page 2 for member M001 holds a different SKU. Member "NOBODY" gets a total of 0 rather
        // than an error, because run() would fail on any error.
        assertEquals(listOf("7001"), run(Android_backInStockListQuery(2, "M001")).backInStock!!.subscribedSku!!.skuList!!.map { it!!.salePageId })
        val other = run(Android_backInStockListQuery(1, "M002")).backInStock!!.subscribedSku!!.skuList!!.single()!!
        assertEquals(200, other.pairsPoints)
        assertEquals(0, run(Android_backInStockListQuery(1, "NOBODY")).backInStock!!.totalSubscribedCount)
    }

    @Test fun hotSaleRankingIsMostSoldFirstUpToMaxCount() {
        // A max count of 2 cuts the Daily ranking to its top two, 5002 then 5001. With 10, the
        // third one, 5003, follows. "Weekly" gives a separate list.
        assertEquals(listOf(5002, 5001), run(HotSaleRankingListQuery(1, 2, "Daily")).hotSaleRankingList!!.map { it!!.salePageId })
        assertEquals(listOf(5002, 5001, 5003), run(HotSaleRankingListQuery(1, 10, "Daily")).hotSaleRankingList!!.map { it!!.salePageId })
        assertEquals(listOf(5003), run(HotSaleRankingListQuery(1, 10, "Weekly")).hotSaleRankingList!!.map { it!!.salePageId })
        val other = run(HotSaleRankingListQuery(2, 10, "Daily")).hotSaleRankingList!!.single()!!
        assertEquals("Green tea 24 pack", other.salePageTitle)
        assertEquals(360.0, other.price!!, 0.0)
    }

    @Test fun recommendedBrandsFollowShopAndCategory() {
        fun titles(shopId: Int, categoryId: Input<String>) =
            run(Android_getCategoryRecommendBrandQuery(shopId, categoryId)).layoutTemplate!!.map { it!!.title }
        assertEquals(listOf("Brand Aster", "Brand Birch"), titles(1, Input.fromNullable("11")))
        assertEquals(listOf("Brand Cedar"), titles(1, Input.fromNullable("12")))
        // Input.absent() leaves the category variable out, and shop 1 then returns the brands of
        // both categories 11 and 12, in one list.
        assertEquals(listOf("Brand Aster", "Brand Birch", "Brand Cedar"), titles(1, Input.absent()))
        assertEquals(listOf("Brand Dune"), titles(2, Input.fromNullable("11")))
        val brand = run(Android_getCategoryRecommendBrandQuery(2, Input.fromNullable("11"))).layoutTemplate!!.single()!!
        assertEquals("https://img.example/brand-dune.png", brand.picturePath!!.fullUrl)
    }

    @Test fun disposableSwitchIsRead() {
        assertEquals(true, run(Android_getPoyaShoppingCartDisposableSwitchQuery()).disposableSwitch!!.enablePoyaShoppingCartV2)
    }
}
