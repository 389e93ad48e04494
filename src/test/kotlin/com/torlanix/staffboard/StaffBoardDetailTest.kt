/*
 * Opens the staff board detail screen through StaffBoardScreens.open with a workId and a
 * primaryId. Each test compares what the screen shows with the works fixture: the title, the
 * product card names and the related works. The related works are every other fixture entry
 * sharing the same primaryId, in fixture order. The tests also cover returning to the screen,
 * sharing, opening a related work and a workId the fixture lacks.
 */
package com.torlanix.staffboard

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import board.RelatedWorksPagerAdapter
import com.google.gson.JsonObject
import com.torlanix.Backend
import com.torlanix.R
import com.torlanix.back
import com.torlanix.cover
import com.torlanix.follow
import com.torlanix.staffboard.StaffBoardScreens.open
import com.torlanix.staffboard.StaffBoardScreens.share
import com.torlanix.waitFor
import com.torlanix.staffboard.StaffBoardScreens.works
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.DialogUtils

@RunWith(RobolectricTestRunner::class)
class StaffBoardDetailTest {
    @get:Rule val backend = Backend()

    /**
     * The route gets the work id and primary id as string extras under these two keys.
     */
    private fun openDetail(workId: String, primaryId: String) = open(DialogUtils.STAFF_BOARD_DETAIL_ROUTE, Bundle().apply {
        putString("com.torlanix.extra.workId", workId)
        putString("com.torlanix.extra.primaryId", primaryId)
    })

    private fun title(a: Activity) = a.findViewById<View>(R.id.staff_board_detail_info).findViewById<TextView>(R.id.staff_board_item_title).text.toString()

    /**
     * Walks every page of the related-works pager, where each page is a LinearLayout of
     * StaffBoardItemView cells. With no adapter the result is an empty list.
     */
    private fun relatedCells(a: Activity) = (a.findViewById<ViewPager>(R.id.pager_related_works).adapter as RelatedWorksPagerAdapter?)
        ?.pages.orEmpty().flatMap { page -> (0 until (page as LinearLayout).childCount).map { page.getChildAt(it) as StaffBoardItemView } }

    /**
     * JSON element equality drops the opened work itself, and the related works keep the fixture's
     * order.
     */
    private fun relatedOf(work: JsonObject) = works.filter { it["primaryId"] == work["primaryId"] && it != work }

    @Test
    fun showsTheWorkItsItemsAndRelatedWorks() {
        val work = works[4]
        val activity = openDetail(work["workId"].asString, work["primaryId"].asString)
        waitFor { title(activity).isNotEmpty() }
        assertEquals(work["primaryTitle"].asString, title(activity))
        val cards = activity.findViewById<LinearLayout>(R.id.staff_board_single_item_list)
        // The product names on the cards must match the work's products array in the same order.
        assertEquals(work.getAsJsonArray("products").map { it.asJsonObject["name"].asString },
            (0 until cards.childCount).map { cards.getChildAt(it).findViewById<TextView>(R.id.staff_board_product_card_product_name).text.toString() })
        assertEquals(relatedOf(work).map { it["primaryTitle"].asString },
            relatedCells(activity).map { it.findViewById<TextView>(R.id.staff_board_item_title).text.toString() })
    }

    @Test
    fun theWorkShowsAgainAfterGoingBackToIt() {
        val work = works[1]
        val activity = openDetail(work["workId"].asString, work["primaryId"].asString)
        waitFor { title(activity).isNotEmpty() }
        cover(activity)
        back(activity)
        waitFor { title(activity) == work["primaryTitle"].asString }
    }

    @Test
    fun shareOpensTheShareSheetWithTheWorksLinkOncePerTap() {
        val work = works[2]
        val activity = openDetail(work["workId"].asString, work["primaryId"].asString)
        waitFor { title(activity).isNotEmpty() }
        // Two share taps in a row must each give the link path made from the work id.
        repeat(2) { assertEquals("/staffboard/" + work["workId"].asString, share(activity).path) }
    }

    @Test
    fun tappingARelatedWorkOpensItsDetail() {
        val work = works[0]
        val activity = openDetail(work["workId"].asString, work["primaryId"].asString)
        waitFor { relatedCells(activity).isNotEmpty() }
        // Cell 1 is compared with relatedOf(work)[1] because the cells follow fixture order.
        relatedCells(activity)[1].performClick()
        val next = follow<Activity>()
        val related = relatedOf(work)[1]
        waitFor { title(next).isNotEmpty() }
        assertEquals(related["primaryTitle"].asString, title(next))
    }

    @Test
    fun aMissingWorkShowsTheEmptyView() {
        // The id "999" is not in the fixture, so the screen must show the empty image and hide the
        // progress bar.
        val activity = openDetail("999", "P1")
        waitFor { activity.findViewById<View>(R.id.empty_img).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressbar).visibility)
    }
}
