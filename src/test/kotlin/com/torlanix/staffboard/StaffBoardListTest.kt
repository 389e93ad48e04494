/*
 * Robolectric tests of the staff-board list screen, each opened through StaffBoardScreens.open
 * with the list fragment's route and an args bundle while the Backend rule is in force. Every test
 * polls with waitFor until the adapter's current list, read by shown, meets a condition, then
 * compares it with works, which StaffBoardScreens parses from staffBoard.json under
 * stubs/backend/data, the folder BackendStub reads by default. The expected ids and titles
 * therefore follow the data file's order: a first page of ten, the rest after scrolling to
 * position 9, and subsets by secondaryId when a brand comes from the args or from pickBrand.
 */
package com.torlanix.staffboard

import android.widget.Button
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.Backend
import com.torlanix.R
import com.torlanix.back
import com.torlanix.cover
import com.torlanix.staffboard.order.DropdownLayout
import com.torlanix.base.router.args.StaffBoardListFragmentArgs
import com.torlanix.staffboard.StaffBoardScreens.open
import com.torlanix.staffboard.StaffBoardScreens.share
import com.torlanix.waitFor
import com.torlanix.staffboard.StaffBoardScreens.works
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StaffBoardListTest {
    @get:Rule val backend = Backend()

    /**
     * A null brands array sets no brand filter, so the list starts with all works.
     */
    private fun openList(brands: Array<String>?) =
        open("com.torlanix.base.router.args.StaffBoardListFragment", StaffBoardListFragmentArgs(brands).toBundle())

    private fun shown(list: RecyclerView) = (list.adapter as xl.StaffBoardAdapter).currentList

    /**
     * Opens the brand dropdown through its tab, clicks the option whose data key equals key and
     * returns it, so a caller can compare its label with the tab's text; first throws if no option
     * has that key.
     */
    private fun pickBrand(activity: android.app.Activity, key: String): orderfilter.OrderRadioButton {
        activity.findViewById<Button>(R.id.bn_board_tab_brand).performClick()
        val options = activity.findViewById<android.view.View>(R.id.dropdown_staffboard_brand).findViewById<RadioGroup>(R.id.select_layout)
        return (0 until options.childCount).map { options.getChildAt(it) as orderfilter.OrderRadioButton }
            .first { it.getData()?.key == key }.also { it.performClick() }
    }

    @Test
    fun showsTheWorksAndLoadsTheNextPageOnScroll() {
        val activity = openList(null)
        val list = activity.findViewById<RecyclerView>(R.id.rv_staffboard_list)
        // The first page holds the first ten works in data order.
        waitFor { shown(list).isNotEmpty() }
        assertEquals(works.take(10).map { it["workId"].asString }, shown(list).map { it.workId })
        // Position 9 is the last row of the first page; scrolling there must load the next page
        // until the list holds as many items as the data file has works.
        list.scrollToPosition(9)
        waitFor { shown(list).size == works.size }
        // Comparing titles over the whole list also checks that the second page was appended after
        // the first, in data order.
        assertEquals(works.map { it["primaryTitle"].asString }, shown(list).map { it.primaryTitle })
    }

    @Test
    fun theWorksShowAgainAfterGoingBackToTheList() {
        val activity = openList(null)
        waitFor { shown(activity.findViewById(R.id.rv_staffboard_list)).isNotEmpty() }
        cover(activity)
        back(activity)
        // Back on the list, the adapter must again hold ten items, one page; a null adapter keeps
        // the wait going.
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_staffboard_list).adapter?.itemCount == 10 }
    }

    @Test
    fun aDropdownBelowTheTabsLaysItsOptionsAndDimAtItsOwnTop() {
        val activity = openList(null)
        val dropdown = activity.findViewById<DropdownLayout>(R.id.dropdown_staffboard_brand)
        // contentHeight stays 0 until the dropdown is laid out; once positive, the content must be
        // exactly that tall and the dim overlay must start at the dropdown's top padding.
        waitFor { dropdown.contentHeight > 0 }
        assertEquals(listOf(dropdown.contentHeight, dropdown.paddingTop), listOf(dropdown.content.height, dropdown.overlay.top))
    }

    @Test
    fun shareOpensTheShareSheetWithTheBoardsTaggedLink() {
        val activity = openList(null)
        waitFor { shown(activity.findViewById(R.id.rv_staffboard_list)).isNotEmpty() }
        val link = share(activity)
        assertEquals("/staffboard", link.path)
        // The utm_term parameter carries the localized board title string.
        assertEquals(activity.getString(R.string.fa_staff_board_list), link.getQueryParameter("utm_term"))
    }

    @Test
    fun brandFromTheArgsFiltersTheWorks() {
        val list = openList(arrayOf("S2")).findViewById<RecyclerView>(R.id.rv_staffboard_list)
        waitFor { shown(list).isNotEmpty() }
        // Only the S2 works, in data order, may show.
        assertEquals(works.filter { it["secondaryId"].asString == "S2" }.map { it["workId"].asString }, shown(list).map { it.workId })
    }

    @Test
    fun pickingABrandReloadsTheList() {
        val activity = openList(null)
        val list = activity.findViewById<RecyclerView>(R.id.rv_staffboard_list)
        waitFor { shown(list).isNotEmpty() }
        val option = pickBrand(activity, "S3")
        // The old unfiltered list is also non-empty, so the all check keeps the wait from passing
        // on it; isNotEmpty is needed because all is true on an empty list.
        waitFor { shown(list).isNotEmpty() && shown(list).all { it.secondaryId == "S3" } }
        assertEquals(works.filter { it["secondaryId"].asString == "S3" }.map { it["workId"].asString }, shown(list).map { it.workId })
        // The tab shows the picked option's label.
        assertEquals(option.text, activity.findViewById<Button>(R.id.bn_board_tab_brand).text)
    }

    @Test
    fun afterABrandPickedPastPageOneTheListPagesOnToTheBrandsLastWork() {
        val activity = openList(null)
        val list = activity.findViewById<RecyclerView>(R.id.rv_staffboard_list)
        waitFor { shown(list).isNotEmpty() }
        list.scrollToPosition(9)
        // Loading page two first makes the brand pick happen with the unfiltered paging already
        // past page one.
        waitFor { shown(list).size > 10 }
        pickBrand(activity, "S1")
        val brandWorks = works.filter { it["secondaryId"].asString == "S1" }.map { it["workId"].asString }
        // The pick must restart paging: exactly the first ten S1 works.
        waitFor { shown(list).map { it.workId } == brandWorks.take(10) }
        list.scrollToPosition(9)
        // The next page after the pick must bring the rest of S1's works, so the total matches the
        // brand's count rather than the unfiltered list's.
        waitFor("the brand's next page") { shown(list).size == brandWorks.size }
        assertEquals(brandWorks, shown(list).map { it.workId })
    }
}
