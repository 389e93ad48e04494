/*
 * Reaches PxSalePageListMainFragment the way a link does. A first MainActivity is only created
 * with the ACTION_VIEW intent. The activity it starts is then fully set up, and its content_frame
 * holds the fragment. Titles come from the fragment's adapter, and waitFor runs the looper until
 * the backend's pages arrive. The tests cover paging by dragging, sort orders from the toolbar and
 * the link, returning to the screen, grid and list modes, sharing, store changes, and the empty
 * and error states.
 */
package com.torlanix.px.salepagelist

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import backend.BackendStub
import com.torlanix.Backend
import com.torlanix.R
import com.torlanix.activity.MainActivity
import com.torlanix.back
import com.torlanix.cover
import com.torlanix.idle
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.torlanix.waitFor
import g2.AppManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import service.ServiceType
import servicestore.ServiceStore
import servicetype.ServiceTypeManager
import storeinfo.StoreInfo

@RunWith(RobolectricTestRunner::class)
class PxSalePageListMainFragmentTest {
    @get:Rule val backend = Backend()
    /**
     * These fields are set by open(), which every test must call first.
     */
    private lateinit var screen: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var fragment: PxSalePageListMainFragment

    @After
    fun tearDown() {
        // A RetailStore link can change the service type, so each test resets it to Normal for the
        // next one.
        ServiceTypeManager.setServiceType(ServiceType.Normal)
    }

    /** Opens a link the way the app does: MainActivity resolves it and starts the route's host. */
    private fun open(link: String) {
        // Only create() runs on this first activity: it resolves the link and starts the host.
        // That started intent is then taken from the application's queue and set up in full.
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).create()
        screen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        activity = screen.get()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as PxSalePageListMainFragment
    }

    private val titles get() = fragment.adapter.items.map { it.title }
    private fun toolbarButton(id: Int): View = activity.window.decorView.findViewById(id)

    @Test
    fun linkOpensTheCategoryWithItsPages() {
        open("https://shop.example/salepagecategory/12")
        waitFor("pages") { titles.isNotEmpty() }
        // The first page holds 20. Category 12 has 24 pages in all, as the drag test's second page
        // shows.
        assertEquals(20, titles.size)
        // the category's own order (best selling first); the 4 least sold are on the next page
        assertEquals(listOf("Almond cookies", "Mochi", "Sun cake"), titles.take(3))
        assertTrue(titles.none { it in listOf("Oat bites", "Sesame bar", "Coffee beans bar", "Rice crackers") })
        assertEquals("Snacks", activity.supportActionBar!!.title)
        assertEquals(12, fragment.viewModel.selectedCategoryId)
        waitFor("sub-categories") { fragment.viewModel.subCategories.value.isNotEmpty() }
        assertEquals(listOf("Chips", "Candy"), fragment.viewModel.subCategories.value.map { it.name })
    }

    @Test
    fun draggingPastTheListsEndLoadsTheNextPage() {
        open("https://shop.example/salepagecategory/12")
        waitFor("first page") { titles.size == 20 }
        val overlay = activity.findViewById<RecyclerViewDragOverlay>(R.id.sale_page_list_drag_overlay)
        val list = fragment.binding.recyclerviewCategory
        list.scrollToPosition(19)
        // scrollToPosition takes effect at the next layout, so the test waits until the list can
        // no longer scroll down before dragging.
        waitFor("the list's end") { !list.canScrollVertically(1) }
        fun event(action: Int, y: Float) = MotionEvent.obtain(0, 0, action, 10f, y, 0)
        // The drag goes to the overlay, not the list, and moves up by 150 px, from 300 to 150,
        // after the list's end is reached.
        overlay.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 300f))
        overlay.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 200f))
        overlay.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 150f))
        overlay.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 150f))
        waitFor("second page") { titles.size == 24 }
        // 24 distinct titles shows the second page was appended without repeating any item from
        // the first.
        assertEquals(24, titles.toSet().size)
    }

    @Test
    fun choosingASortOrderReloadsInThatOrder() {
        open("https://shop.example/salepagecategory/13")
        waitFor("pages") { titles.isNotEmpty() }
        assertEquals(listOf("Cassava chips", "Potato chips"), titles) // Newest, the category's order
        toolbarButton(R.id.px_toolbar_sort_view).performClick()
        idle()
        // The sort sheet is a child fragment of the list fragment, tagged "TagOrder". Its options
        // are found by their order names used as view tags.
        val sheet = fragment.childFragmentManager.findFragmentByTag("TagOrder") as OrderBottomSheetDialogFragment
        sheet.requireView().findViewWithTag<View>("PriceLowToHigh").performClick()
        waitFor("pages by price") { titles == listOf("Potato chips", "Cassava chips") }
        assertEquals("PriceLowToHigh", fragment.categoryState?.category?.orderType)
    }

    @Test
    fun linksOrderSortsTheListAndIsMarkedInTheSortSheet() {
        open("https://shop.example/salepagecategory/13?order=PriceLowToHigh")
        waitFor("pages") { titles.isNotEmpty() }
        assertEquals(listOf("Potato chips", "Cassava chips"), titles) // the category's own is Newest
        toolbarButton(R.id.px_toolbar_sort_view).performClick()
        idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag("TagOrder") as OrderBottomSheetDialogFragment
        // The option marked in the sheet is the one drawn in bold. A null typeface counts as not
        // marked.
        fun marked(order: String) = sheet.requireView().findViewWithTag<TextView>(order).typeface?.style == Typeface.BOLD
        assertTrue(marked("PriceLowToHigh"))
        assertFalse(marked("Newest"))
    }

    @Test
    fun newestLinkListsTheShopsPagesNewestFirst() {
        open("https://shop.example/newestsalepage")
        waitFor("pages") { titles.size == 20 }
        // all categories' pages, newest first: Snacks' of 22 Nov, Chips' of 9 Nov, Candy's of 5 Nov; older ones next page
        assertEquals(listOf("Pineapple cake", "Cassava chips", "Fruit drops"), listOf(titles[0], titles[12], titles[19]))
        assertFalse("Potato chips" in titles)
        assertEquals("Newest", fragment.categoryState?.category?.orderType) // what the Sort sheet marks
    }

    @Test
    fun listStillShowsAfterComingBackFromTheShareSheet() {
        open("https://shop.example/salepagecategory/12")
        waitFor("pages") { titles.size == 20 }
        toolbarButton(R.id.px_toolbar_share_view).performClick()
        waitFor("share sheet") { shadowOf(activity).nextStartedActivity != null }
        // The share sheet is another activity, so the list goes through pause, stop, restart,
        // start and resume as it would on return. Both the items and the RecyclerView's adapter
        // must still hold 20.
        screen.pause().stop().restart().start().resume()
        idle()
        assertEquals(20, titles.size)
        assertEquals(20, fragment.binding.recyclerviewCategory.adapter!!.itemCount)
    }

    @Test
    fun aCoveredListLeavesNoObserverOfItsOldViewAndShowsItsPagesAndBadgeOnReturn() {
        open("https://shop.example/salepagecategory/12")
        waitFor("pages") { titles.size == 20 }
        cover(activity)
        // cover() destroys the list's view, so no observer tied to that view may remain on
        // wrappers. back() builds a new view that must refill its adapter.
        assertFalse(fragment.viewModel.wrappers.hasObservers())
        back(activity)
        waitFor("pages again") { fragment.binding.recyclerviewCategory.adapter?.itemCount == 20 }
        // This is an identity check: the floating view must sit in the new binding's root.
        assertTrue(fragment.floatingView!!.parent === fragment.binding.root)
    }

    @Test
    fun switchModeTogglesGridAndList() {
        open("https://shop.example/salepagecategory/13")
        fragment.switchModeBtn.performClick()
        idle()
        // The first click switches to a grid, and the button then offers "List".
        assertTrue(fragment.binding.recyclerviewCategory.layoutManager is GridLayoutManager)
        assertEquals("List", fragment.switchModeBtn.text.toString())
        fragment.switchModeBtn.performClick()
        idle()
        val manager = fragment.binding.recyclerviewCategory.layoutManager
        // The check uses !is because GridLayoutManager is itself a LinearLayoutManager.
        assertTrue(manager is LinearLayoutManager && manager !is GridLayoutManager)
    }

    @Test
    fun sharingGivesTheCategorysLinkOncePerTap() {
        open("https://shop.example/salepagecategory/12")
        // Each tap must start exactly one chooser. Once that chooser is read, the queue must be
        // empty, so a single tap never shares twice.
        repeat(2) {
            toolbarButton(R.id.px_toolbar_share_view).performClick()
            var shared: Intent? = null
            waitFor("share sheet") { shadowOf(activity).nextStartedActivity?.also { shared = it } != null }
            assertEquals(Intent.ACTION_CHOOSER, shared!!.action)
            val send = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("https://shop.example/salepagecategory/12", send.getStringExtra(Intent.EXTRA_TEXT))
            idle()
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }

    @Test
    fun storeChangeReloadsTheRetailStoreList() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(StoreInfo.PREFS, 0)
        // commit() writes the store id synchronously before the link opens. The RetailStore
        // service type in the link makes the list follow that store.
        prefs.edit().putInt(StoreInfo.KEY_STORE_ID, 7).commit()
        open("https://shop.example/salepagecategory/13?serviceType=RetailStore")
        waitFor("store 7's pages") { titles == listOf("Cassava chips") }
        prefs.edit().putInt(StoreInfo.KEY_STORE_ID, 8).commit()
        // After updating the stored id, the test sets ServiceStore.changed to the new id, and the
        // list must reload with store 8's pages.
        ServiceStore.changed.value = 8
        waitFor("store 8's pages") { titles == listOf("Corn chips") }
    }

    @Test
    fun missingCategoryShowsEmptyAndFailedBackendShowsError() {
        open("https://shop.example/salepagecategory/99")
        val message = fragment.binding.emptyView
        waitFor("empty state") { message.visibility == View.VISIBLE }
        assertEquals("No products in this category", message.text.toString())
        assertTrue(titles.isEmpty())

        // With the API URL pointing at a closed stub, the next load fails. The same empty view
        // must then show the error text, and the refresh indicator must not be visible.
        BackendStub.start().also { AppManager.instance.apiBaseUrl = it.url() }.close() // a backend that is gone
        open("https://shop.example/salepagecategory/12")
        waitFor("error state") { fragment.binding.emptyView.visibility == View.VISIBLE }
        assertEquals("The products could not be loaded", fragment.binding.emptyView.text.toString())
        assertFalse(fragment.binding.refreshing.visibility == View.VISIBLE)
    }
}
