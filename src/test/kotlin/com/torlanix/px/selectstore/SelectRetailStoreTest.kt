/*
 * Drives SelectRetailStoreActivity under Robolectric through its delivery tab and its by-area tab.
 * The delivery tab covers typed addresses, history, device location and the store list popup. The
 * by-area tab covers the city and area grid, its store list and the pickup map. The tests check
 * what the screens show and which store ends up in RetailStoreSettings. The list helpers lay out a
 * RecyclerView so its rows exist as views, then read or click them by text, and texts gathers all
 * visible text.
 */
package com.torlanix.px.selectstore

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.torlanix.Backend
import com.torlanix.R
import com.torlanix.back
import com.torlanix.cover
import com.torlanix.idle
import com.torlanix.waitFor
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import com.torlanix.activity.MainActivity
import com.torlanix.web.AddressBooksWebViewFragment
import com.torlanix.web.WebViewContentActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import servicestore.ServiceStore
import settings.RetailStoreSettings

@RunWith(RobolectricTestRunner::class)
class SelectRetailStoreTest {
    @get:Rule val backend = Backend()
    /**
     * Both are getters, so each use reads the current application and the RetailStoreSettings
     * instance again.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val settings get() = RetailStoreSettings.getInstance(app)

    /**
     * Robolectric's setup() takes the activity through create, start and resume, so its first
     * fragment is attached before the test reads content_frame.
     */
    private fun open() = Robolectric.buildActivity(SelectRetailStoreActivity::class.java).setup().get()

    private fun rows(list: RecyclerView): List<String> {
        // A RecyclerView creates its row views only once it is measured and laid out. Only rows
        // that fit in the fixed 1080 by 4000 area become children, and rows below that are not
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Every child is cast to TextView, so this works only for lists whose row roots are
        // TextViews. Any other row type throws ClassCastException.
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun click(list: RecyclerView, text: String) {
        // The first row containing the text wins. If nothing matches, the index is -1 and
        // getChildAt returns null, so the click fails the test with an exception.
        val i = rows(list).indexOfFirst { text in it }
        list.getChildAt(i).performClick()
        idle()
    }

    /**
     * isShown is false when the view or any ancestor is hidden, so only visible text is collected.
     * The walk is depth-first in child order, which is the order the crumbs check relies on.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun delivery(activity: SelectRetailStoreActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.content_frame) as RetailStoreAddressSelectFragment

    /**
     * Only a key-up Enter event is dispatched after the text is set. No key-down event is sent
     * first.
     */
    private fun enter(f: RetailStoreAddressSelectFragment, address: String) {
        f.addressEditText.setText(address)
        f.addressEditText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    }

    @Test
    fun typedAddressListsMatchesAndTheChosenOneSetsTheDeliveryStore() {
        val f = delivery(open())
        // Before any address is entered, the delivery store section is hidden.
        assertEquals(View.GONE, f.deliveryStoreSectionLayout.visibility)
        enter(f, "xinyi")
        waitFor { f.historyAddressRecyclerView.visibility == View.VISIBLE && f.historyAddressAdapter.addresses.size == 2 }
        assertEquals(listOf("1 Songren Rd, Xinyi, Taipei", "15 Songshou Rd, Xinyi, Taipei"), rows(f.historyAddressRecyclerView))
        click(f.historyAddressRecyclerView, "15 Songshou")
        waitFor { f.deliveryStoreSectionLayout.visibility == View.VISIBLE }
        assertEquals("PX Songshou", f.deliveryStoreName.text.toString())
        // Picking the second match stores id 104 and the chosen address in the settings.
        assertEquals(104, settings.getRetailStoreId())
        assertEquals("15 Songshou Rd, Xinyi, Taipei", settings.getAddress())
        assertEquals(View.GONE, f.historyAddressRecyclerView.visibility)

        // an address no store serves: the empty view
        enter(f, "1 Harbor Rd, Keelung")
        waitFor { f.emptyView.visibility == View.VISIBLE }
        // An address that no store serves shows the empty view and keeps the earlier store id,
        // 104.
        assertEquals(104, settings.getRetailStoreId())
    }

    @Test
    fun historyFollowsTheKeywordBothWays() {
        // History is seeded before the screen opens, so the adapter starts from these two entries.
        listOf("1 Songren Rd, Xinyi, Taipei", "15 Songshou Rd, Xinyi, Taipei").forEach { settings.addHistoryAddress(it) }
        val f = delivery(open())
        f.addressEditText.setText("Songr")
        assertEquals(listOf("1 Songren Rd, Xinyi, Taipei"), f.historyAddressAdapter.addresses)
        f.addressEditText.setText("Song")
        // Shortening the keyword widens the list again, and the address added last comes first.
        assertEquals(listOf("15 Songshou Rd, Xinyi, Taipei", "1 Songren Rd, Xinyi, Taipei"), f.historyAddressAdapter.addresses)
    }

    @Test
    fun aCoveredDeliveryScreenLeavesNoObserverOfItsOldView() {
        val activity = open()
        val f = delivery(activity)
        // After the activity is covered, none of these four LiveData may still hold an observer.
        cover(activity)
        listOf(f.deliveryViewModel.historyEvent, f.locationViewModel.loading, f.locationViewModel.locationError,
            f.locationViewModel.availableLocation).forEach { assertFalse(it.hasObservers()) }
    }

    @Test
    fun emptyAddressIsRefused() {
        val activity = open()
        val f = delivery(activity)
        // Whitespace-only input counts as empty. The message is shown, and neither a search result
        // nor a loading value is ever set.
        enter(f, "   ")
        idle()
        assertTrue("Please enter an address" in texts(activity.window.decorView))
        assertNull(f.deliveryViewModel.searchResultEvent.value)
        assertNull(f.deliveryViewModel.loadingEvent.value)
    }

    @Test
    fun addressBookOpensThroughTheRouter() {
        val activity = open()
        delivery(activity).addAddressBook.performClick()
        val next = shadowOf(activity).nextStartedActivity
        // The address book link starts WebViewContentActivity with the fragment class name in
        // EXTRA_FRAGMENT and pageType "add" in the EXTRA_ARGS bundle.
        assertEquals(WebViewContentActivity::class.java.name, next.component!!.className)
        assertEquals(AddressBooksWebViewFragment::class.java.name, next.getStringExtra(MainActivity.EXTRA_FRAGMENT))
        assertEquals("add", next.getBundleExtra(MainActivity.EXTRA_ARGS)!!.getString("pageType"))
    }

    @Test
    fun cityThenAreaListsTheAreasStoresAndBackStepsUp() {
        val activity = open()
        // Tab index 1 is the by-area tab and index 0 is the delivery tab.
        activity.findViewById<TabLayout>(R.id.select_retail_store_tabs).getTabAt(1)!!.select()
        idle()
        val f = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SelectAreaFragment
        val grid = f.requireView().findViewById<RecyclerView>(R.id.retail_store_select_area_recycler_view)
        val stores = f.requireView().findViewById<RecyclerView>(R.id.retail_store_select_area_retail_store_list_recycler_view)
        // The first five visible texts in the fragment are the breadcrumb: the root label, then a
        // separator before each chosen level.
        val crumbs = { texts(f.requireView()).take(5) }
        waitFor { f.areaAdapter.itemCount == 2 }
        assertEquals(listOf("Taipei", "Taichung"), rows(grid))
        click(grid, "Taipei")
        assertEquals(listOf("Xinyi", "Daan"), rows(grid))
        click(grid, "Xinyi")
        waitFor { f.retailStoreListAdapter.itemCount == 3 }
        assertEquals(View.VISIBLE, stores.visibility)
        // Each store row starts with the store name and a newline, so only the first line is
        // compared.
        assertEquals(listOf("PX Songren", "PX Wuxing", "PX Songshou"), rows(stores).map { it.substringBefore('\n') })
        assertEquals(listOf("By area", " › ", "Taipei", " › ", "Xinyi"), crumbs())

        // The first back press steps from the store list to the city's areas, and the second goes
        // back to the cities. The activity stays open because the fragment handles both presses.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(listOf("Xinyi", "Daan"), rows(grid))
        assertEquals(listOf("By area", " › ", "Taipei"), crumbs().take(3))
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("Taipei", "Taichung"), rows(grid))
        assertFalse(activity.isFinishing)

        // the area's stores on the pickup map: the tapped one marked; choosing one closes the screen
        click(grid, "Taipei")
        click(grid, "Daan")
        waitFor { f.retailStoreListAdapter.itemCount == 1 }
        click(stores, "PX Heping")
        val map = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as RetailStorePickupMap
        // The map's first entry is the first child of the root's first child. The ● and
        // coordinates mark the store that was tapped in the list.
        val entry = ((map.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        assertTrue(entry.text.startsWith("● PX Heping (25.027, 121.543)"))
        entry.performClick()
        assertEquals(103, settings.getRetailStoreId())
        // Choosing a store on the map saves id 103 and finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTappedStoreOpensOnePickupMapAfterGoingBackToTheAreas() {
        val activity = open()
        activity.findViewById<TabLayout>(R.id.select_retail_store_tabs).getTabAt(1)!!.select()
        idle()
        // Covering and going back before any tap puts the area fragment through being hidden and
        // shown again.
        cover(activity)
        back(activity)
        val f = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SelectAreaFragment
        val grid = f.requireView().findViewById<RecyclerView>(R.id.retail_store_select_area_recycler_view)
        val maps = { activity.supportFragmentManager.fragments.count { it is RetailStorePickupMap } }
        waitFor { f.areaAdapter.itemCount == 2 }
        click(grid, "Taipei")
        click(grid, "Daan")
        waitFor { f.retailStoreListAdapter.itemCount == 1 }
        click(f.requireView().findViewById(R.id.retail_store_select_area_retail_store_list_recycler_view), "PX Heping")
        // One tap on a store opens exactly one pickup map fragment.
        assertEquals(1, maps())
        // back from the map, the areas' view made again doesn't open it again
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        cover(activity)
        back(activity)
        // After leaving the map and another cover and back cycle, no pickup map is reopened.
        assertEquals(0, maps())
    }

    @Test
    fun retailStoreEnableModeFromTheIntentListsOnlyEnabledStoresByArea() {
        // With the enable-mode extra set to true, the same area lists two of the three stores the
        // default mode shows.
        val intent = android.content.Intent(app, SelectRetailStoreActivity::class.java).putExtra("arg_is_retail_store_enable_mode", true)
        val activity = Robolectric.buildActivity(SelectRetailStoreActivity::class.java, intent).setup().get()
        activity.findViewById<TabLayout>(R.id.select_retail_store_tabs).getTabAt(1)!!.select()
        idle()
        val f = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SelectAreaFragment
        val grid = f.requireView().findViewById<RecyclerView>(R.id.retail_store_select_area_recycler_view)
        waitFor { f.areaAdapter.itemCount == 2 }
        click(grid, "Taipei")
        click(grid, "Xinyi")
        waitFor { f.retailStoreListAdapter.itemCount > 0 }
        val stores = f.requireView().findViewById<RecyclerView>(R.id.retail_store_select_area_retail_store_list_recycler_view)
        assertEquals(listOf("PX Songren", "PX Songshou"), rows(stores).map { it.substringBefore('\n') })
    }

    @Test
    fun storeListPopupSelectsAStoreThatStaysAfterAnotherTab() {
        val activity = open()
        val f = delivery(activity)
        enter(f, "1 Songren Rd, Xinyi, Taipei")
        waitFor { f.deliveryStoreName.text.toString() == "PX Songren" }
        f.deliveryStoreSectionLayout.performClick()
        idle()
        // The popup lives in the delivery fragment's child fragment manager under this tag.
        val popup = f.childFragmentManager.findFragmentByTag("RetailStoreListPopup") as RetailStoreListPopup
        waitFor { popup.adapter.itemCount == 3 }
        assertEquals("1 Songren Rd, Xinyi, Taipei", popup.binding.deliveryAddress.text.toString())
        val names = rows(popup.binding.storeList)
        // The current store comes first with a check mark. The other rows are compared with their
        // " ·" suffix cut off.
        assertTrue(names[0].startsWith("✓ PX Songren"))
        assertEquals(listOf("PX Songshou", "PX Heping"), names.drop(1).map { it.substringBefore(" ·") })
        click(popup.binding.storeList, "PX Heping")
        assertEquals(103, settings.getRetailStoreId())
        // Choosing a store updates the settings, ServiceStore.changed and the shown name, then
        // dismisses the popup.
        assertEquals(103, ServiceStore.changed.value)
        assertEquals("PX Heping", f.deliveryStoreName.text.toString())
        assertFalse(popup.isAdded)

        // the address search that found the first store isn't run again by the new Delivery tab
        val tabs = activity.findViewById<TabLayout>(R.id.select_retail_store_tabs)
        tabs.getTabAt(1)!!.select()
        idle()
        tabs.getTabAt(0)!!.select()
        idle()
        // The test waits until locating is no longer true, which accepts both false and null. The
        // store picked in the popup must still be set, so the earlier address search has not
        // overwritten it.
        waitFor { delivery(activity).deliveryViewModel.locatingEvent.value != true }
        assertEquals(103, settings.getRetailStoreId())
        assertEquals("PX Heping", delivery(activity).deliveryStoreName.text.toString())
    }

    @Test
    fun nearbyStocksPopupListsTheSalePagesStockAndHandsOnTheChosenStore() {
        // The saved store is the one the popup's header reports as "your store".
        settings.saveStore(101, "PX Songren")
        val activity = open()
        var chosen = 0
        val popup = NearbyRetailStoreStocksPopup.newInstance(500, "Fresh milk", "//img.example/milk.png")
        popup.onSelectListener = { chosen = it }
        popup.show(activity.supportFragmentManager, "stocks")
        val view = { popup.requireDialog().window!!.decorView }
        val list = { view().findViewById<RecyclerView>(R.id.nearby_store_stocks_list) }
        waitFor { list().adapter?.itemCount == 3 }
        // Each row is cut at its last " ·", which leaves the store name and its remaining stock.
        assertEquals(listOf("PX Songshou · 2 left", "PX Heping · 4 left", "PX Gongyi · 9 left"), rows(list()).map { it.substringBeforeLast(" ·") })
        assertTrue(listOf("Fresh milk", "PX Songren", "Stock in your store: 0", "Stock in 3 nearby stores").all { it in texts(view()) })
        click(list(), "PX Heping")
        // Tapping a row hands that store's id, 103, to onSelectListener.
        assertEquals(103, chosen)
    }

    @Test
    fun locationWithPermissionSetsTheStoreThere() {
        // Fine location is granted before the screen opens, so the loading bar is visible while
        // the fragment waits for a fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = open()
        val f = delivery(activity)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        waitFor { f.locationLoadingBar.visibility == View.VISIBLE }
        // The simulated GPS fix leads to store id 103's name and fills the address field, and the
        // loading bar then hides.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.0266; longitude = 121.5437 })
        waitFor { f.deliveryStoreSectionLayout.visibility == View.VISIBLE }
        assertEquals("PX Heping", f.deliveryStoreName.text.toString())
        assertEquals("100 Heping E Rd, Daan, Taipei", f.addressEditText.text.toString())
        assertEquals(View.GONE, f.locationLoadingBar.visibility)

        // a store picked in the popup then stays when the Delivery tab is opened again
        f.deliveryStoreSectionLayout.performClick()
        idle()
        val popup = f.childFragmentManager.findFragmentByTag("RetailStoreListPopup") as RetailStoreListPopup
        waitFor { popup.adapter.itemCount > 1 }
        click(popup.binding.storeList, "PX Songshou")
        val tabs = activity.findViewById<TabLayout>(R.id.select_retail_store_tabs)
        tabs.getTabAt(1)!!.select()
        idle()
        tabs.getTabAt(0)!!.select()
        idle()
        // The store picked in the popup, 104, is still set after switching to the other tab and
        // back.
        assertEquals(104, settings.getRetailStoreId())
    }

    @Test
    fun locationWithPermissionDeniedTellsTheUser() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = open()
        val asked = shadowOf(activity).lastRequestedPermission
        // When both permissions are denied, the activity's permission request lists fine location
        // first.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0])
        // Every requested permission is answered as denied. The test then expects the
        // permission_denied_message dialog and a hidden loading bar.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.permission_denied_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(View.GONE, delivery(activity).locationLoadingBar.visibility)
    }
}
