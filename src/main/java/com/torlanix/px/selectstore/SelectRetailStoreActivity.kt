/*
 * Hosts the retail-store choice as tabs whose screens are created fresh on each selection and
 * placed in content_frame. The back press reaches the current screen first, through either of two
 * handler interfaces, and only falls through to the default handling if neither consumes it. The
 * screens can call back to show or hide the tabs, the back arrow and the title, and to turn the
 * history tab on or off. The order of tabs sets both the tab positions and which tab counts as
 * history.
 */
package com.torlanix.px.selectstore

import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.history.HistoryRetailStore
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment

/**
 * Choosing the retail store: tabs for delivery to an address, the store search by area and the
 * history; each tab's screen goes into content_frame, with the intent's extras as its arguments,
 * and may take the back press first.
 */
class SelectRetailStoreActivity : NyBaseActionBarActivity() {
    private lateinit var tabLayout: TabLayout
    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        RetailStoreAddressSelectFragment.deliveryTabTitleRes to ::RetailStoreAddressSelectFragment,
        SelectAreaFragment.tabTitleResId to ::SelectAreaFragment,
        HistoryRetailStore.titleResId to ::HistoryRetailStore,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_retail_store)
        tabLayout = findViewById(R.id.select_retail_store_tabs)
        // Tabs are added unselected, so no screen is created until a tab is selected.
        tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.first), false) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // On a fresh start, selecting tab 0 fires the listener and shows its screen. After
        // recreation no tab is selected here, so content_frame keeps the screen the fragment
        // manager restored.
        if (savedInstanceState == null) tabLayout.getTabAt(0)?.select()
        onBackPressedDispatcher.addCallback(this) {
            val screen = supportFragmentManager.findFragmentById(R.id.content_frame)
            // Either handler type may take the press; a screen of neither type never consumes it.
            val consumed = (screen as? common.BackPressHandler)?.dispatchBackPressed() == true ||
                (screen as? backpress.BackPressHandler)?.onBackPressed() == true
            if (!consumed) {
                // The callback is turned off while the press is dispatched again; otherwise the
                // dispatcher would call this same callback and loop. Turning it back on afterwards
                // brings later presses here again.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    private fun showTab(position: Int) {
        // Popping the whole back stack removes screens pushed from the previous tab before the new
        // one replaces content_frame.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Each tab gets a new screen whose arguments are the intent's extras, or an empty Bundle
        // when there are none.
        val screen = tabs[position].second().apply { arguments = intent.extras ?: Bundle() }
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, screen).commit()
    }

    fun showTabLayout(show: Boolean) {
        tabLayout.isVisible = show
    }

    fun updateActionBar() {
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    fun refreshToolbar() = updateActionBar()

    fun showBackButton(show: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(show)
    }

    /** The history tab answers taps only while its screen says so. */
    fun setHistoryTabEnabled(enabled: Boolean) {
        // This assumes the history tab is the last one in tabs.
        tabLayout.getTabAt(tabs.size - 1)?.view?.isEnabled = enabled
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through the same back handling, so the current screen can consume it first.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
