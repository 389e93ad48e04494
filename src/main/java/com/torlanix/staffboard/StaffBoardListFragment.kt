/*
 * Shows a filterable, paged two-column grid of staff board entries and forwards every user action
 * to a fragment-scoped view model. onCreate may seed a brand filter from the navigation arguments
 * before the first load. onCreateView wires the grid, the three tab and dropdown pairs and the
 * LiveData observers, then starts the initial load. onActivityCreated attaches paged loading to
 * scrolling. Picking a filter, pulling to refresh and scrolling all call viewModel.load, and a
 * share action comes back through shareLink.
 */
package com.torlanix.staffboard

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.router.args.StaffBoardListFragmentArgs
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.Layout
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.staffboard.order.DropdownLayout
import com.torlanix.staffboard.ui.StaffBoardFilterLayout
import com.torlanix.staffboard.viewholder.StaffBoardRecyclerView
import com.torlanix.views.TorlanixEmptyView
import b7.StaffBoardFilter
import d5.ItemDecoration
import el.Shareable
import k5.TabScrollBehavior
import k7.PrivacySpan
import androidx.navigation.NavArgsLazy
import q2.DynamicLinkParams
import q2.SocialParams
import r4.LoadMoreScrollListener
import s4.LoadMoreHelper
import com.torlanix.R
import t1.ApplicationHolder
import u2.addItem
import ul.StaffBoardFilterListener
import ul.StaffBoardListViewModel
import ul.StaffBoardListViewModelFactory
import ul.StaffBoardObserver
import ul.StaffBoardRepository
import w1.AnalyticsTracker
import xl.StaffBoardAdapter
import y2.ShareListener
import q2.openShareSheet
import yl.FilterSelection
import n4.DensityUtils
import n4.ElevationUtils

/**
 * Staff board list: three filter tabs (category, brand, height) above a two-column grid, with
 * paged loading and pull to refresh. Every view is looked up from root, so none of the view
 * properties may be read before onCreateView has inflated it.
 */
class StaffBoardListFragment : PullToRefreshFragmentV3(), LoadMoreHelper.Listener, PrivacySpan {

    /**
     * Created lazily by a factory wrapping a new repository; since it is scoped to the fragment,
     * filters set in onCreate outlive view recreation.
     */
    private val viewModel: StaffBoardListViewModel by viewModels { StaffBoardListViewModelFactory(StaffBoardRepository()) }

    /**
     * Null until onActivityCreated, so onRefresh uses a safe call and skips the reset if it runs
     * earlier.
     */
    private var loadMoreHelper: LoadMoreHelper? = null
    private lateinit var decoration: ItemDecoration
    /**
     * Assigned only inside onShare, just before its link is built; reading it before the first
     * share throws.
     */
    private lateinit var shareable: Shareable

    /**
     * Set in onCreateView; the lookups below read the current root, also after the view is
     * created again.
     */
    private lateinit var root: View
    private val tabLayout: LinearLayout get() = root.findViewById(R.id.layout_staffboard_list_tab)
    private val recyclerView: StaffBoardRecyclerView get() = root.findViewById(R.id.rv_staffboard_list)
    /**
     * Internal, unlike the other views, so code elsewhere in the module can reach it, as with
     * progressBar and adapter.
     */
    internal val emptyView: TorlanixEmptyView get() = root.findViewById(R.id.search_empty_img)
    private val floatingToolbox: FloatingToolbox get() = root.findViewById(R.id.floating_toolbox)
    internal val progressBar: ProgressBar get() = root.findViewById(R.id.progressbar)

    private val categoryTabButton: Button get() = root.findViewById(R.id.bn_board_tab_category)
    private val brandTabButton: Button get() = root.findViewById(R.id.bn_board_tab_brand)
    private val heightTabButton: Button get() = root.findViewById(R.id.bn_board_tab_height)

    private val categoryDropdown: DropdownLayout get() = root.findViewById(R.id.dropdown_staffboard_category)
    private val brandDropdown: DropdownLayout get() = root.findViewById(R.id.dropdown_staffboard_brand)
    private val heightDropdown: DropdownLayout get() = root.findViewById(R.id.dropdown_staffboard_height)

    /**
     * Lazy, so one adapter instance survives view recreation and is set on each new RecyclerView.
     */
    internal val adapter: StaffBoardAdapter by lazy { StaffBoardAdapter() }
    /**
     * requireArguments throws if the fragment has no arguments; the first read happens in
     * onCreate.
     */
    private val navArgs: StaffBoardListFragmentArgs by NavArgsLazy(StaffBoardListFragmentArgs::class) { requireArguments() }

    /**
     * Shared by all three dropdowns: the tab bar drops to LevelZero while a dropdown opens and
     * returns to LevelOne once it is hidden.
     */
    private val dropdownListener = object : DropdownLayout.ToggleListener {
        override fun onHidden() {
            ElevationUtils.elevate(tabLayout, ElevationUtils.LevelOne)
        }

        override fun onShowing() {
            ElevationUtils.elevate(tabLayout, ElevationUtils.LevelZero)
        }

        override fun onShown() {}
        override fun onHiding() {}
    }

    /**
     * Logs the pick, stores it as the category filter, shows its title on the tab and reloads from
     * the first page. The brand and height listeners differ only in setter and tab.
     */
    private val categoryFilterListener = object : StaffBoardFilterListener {
        override fun onSelected(staffBoardFilter: StaffBoardFilter) {
            AnalyticsTracker.getInstance().trackEvent(getString(R.string.fa_filter), null, staffBoardFilter.title, getString(R.string.fa_staff_board_list), null, null)

            viewModel.setCategoryFilter(staffBoardFilter)
            categoryTabButton.text = staffBoardFilter.title
            resetAndReload()
        }
    }

    private val brandFilterListener = object : StaffBoardFilterListener {
        override fun onSelected(staffBoardFilter: StaffBoardFilter) {
            AnalyticsTracker.getInstance().trackEvent(getString(R.string.fa_filter), null, staffBoardFilter.title, getString(R.string.fa_staff_board_list), null, null)

            viewModel.setBrandFilter(staffBoardFilter)
            brandTabButton.text = staffBoardFilter.title
            resetAndReload()
        }
    }

    private val heightFilterListener = object : StaffBoardFilterListener {
        override fun onSelected(staffBoardFilter: StaffBoardFilter) {
            AnalyticsTracker.getInstance().trackEvent(getString(R.string.fa_filter), null, staffBoardFilter.title, getString(R.string.fa_staff_board_list), null, null)

            viewModel.setHeightFilter(staffBoardFilter)
            heightTabButton.text = staffBoardFilter.title
            resetAndReload()
        }
    }

    /**
     * The page must be reset before load so the first page is requested, and the list is cleared
     * so rows from the old filter don't stay visible. Unlike onRefresh, the load-more helper is
     * not reset.
     */
    private fun resetAndReload() {
        viewModel.page = INITIAL_PAGE
        adapter.submitList(emptyList())
        viewModel.load(LoadType.NORMAL)
    }

    /** A tab opens its dropdown; an option picked there becomes the filter of [label]. */
    private fun bindFilter(tab: Button, dropdown: DropdownLayout, listener: StaffBoardFilterListener, label: String?) {
        dropdown.setToggleListener(dropdownListener)
        tab.setOnClickListener { dropdown.toggle(null) }
        // The dropdown content must be a StaffBoardFilterLayout, or this cast throws.
        val filterLayout = dropdown.content as StaffBoardFilterLayout
        filterLayout.setItemClickListener {
            // The clicked item is not read directly; the layout's default selected item is used.
            // listOfNotNull turns a null key into an empty list, and the type is always SINGLE.
            val item = filterLayout.getDefaultSelectedItem()
            listener.onSelected(StaffBoardFilter(label, listOfNotNull(item.key), WorkFilterType.SINGLE.rawValue, item.name))
        }
    }

    /**
     * Asks for the next page; the page number is not changed here, only the reset paths set it.
     */
    override fun onLoadMore() {
        viewModel.load(LoadType.LOAD_MORE)
    }

    /**
     * The spinner travels from 0 to 70dp, converted with the app's display metrics, e.g. density 3
     * gives 210px. The call is skipped while refreshLayout is still null.
     */
    override fun updateRefreshOffset() {
        refreshLayout?.setProgressViewOffset(
            false,
            0,
            DensityUtils.dpToPx(70f, ApplicationHolder.get().displayMetrics)
        )
        super.updateRefreshOffset()
    }

    override fun hideFloatingToolbox() {
        floatingToolbox.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Built here because tabLayout reads root; the tab bar height given is the same dimen
        // later used as the grid's top offset.
        loadMoreHelper = LoadMoreHelper(this, TabScrollBehavior(tabLayout, DensityUtils.dimenPx(R.dimen.salepage_list_tabbar_height), 0))
        recyclerView.setOnScrollListener(LoadMoreScrollListener(loadMoreHelper))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only brand is given to FilterSelection, so the category and height lets apply only if
        // FilterSelection supplies values for them. This runs before super.onCreate and before
        // onCreateView's first load, so that load already uses the brand filter.
        navArgs.brandData?.toList()?.let {
            FilterSelection(brand = StaffBoardFilter(
                    label = BrandLabel.SecondaryId.value,
                    salesSellerIds = it,
                    workFilterType = WorkFilterType.SINGLE.rawValue)
            ).apply {
                category?.let { viewModel.setCategoryFilter(it) }
                brand?.let { viewModel.setBrandFilter(it) }
                height?.let { viewModel.setHeightFilter(it) }
            }
        }
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner because the view doesn't exist yet; each emitted
        // link opens the share sheet.
        viewModel.shareLink.observe(this) { openShareSheet(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Throws if the fragment is detached, or if the action provider is not a
        // ShareActionProvider.
        val shareMenuItem = addItem(activity as Activity, menu, MenuType.Share)
        (MenuItemCompat.getActionProvider(shareMenuItem) as ShareActionProvider)
            .onShareListener = object : ShareListener {
                override fun onShare() {
                    shareable = Shareable.Title(getString(R.string.staff_board_list_title))
                    val shareLink = shareable.createLink()
                    val socialParams =
                        SocialParams(getString(R.string.fa_utm_app_sharing), getString(R.string.fa_utm_cpc), getString(R.string.fa_staff_board_list), null, null)
                    val dynamicLinkParams = DynamicLinkParams(shareLink, socialParams)
                    // The result returns through shareLink, observed in onCreate.
                    viewModel.createShareLink(dynamicLinkParams)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_board_list, container, false)
        emptyView.setMarginTopWithGravityTop(120)
        with(recyclerView) {
            // No item animator, so whole-list replacements don't animate.
            itemAnimator = null
            layoutManager = GridLayoutManager(this@StaffBoardListFragment.context, 2)
            adapter = this@StaffBoardListFragment.adapter
            decoration = ItemDecoration().apply {
                setLayout(Layout.GRID)
                setSpace(R.dimen.xsmall_space)
                includeEdge = true
                // A null context leaves topOffset null.
                topOffset = this@StaffBoardListFragment.context?.resources?.getDimension(R.dimen.salepage_list_tabbar_height)?.toInt()
            }
            addItemDecoration(decoration)
        }
        // Must be assigned before updateRefreshOffset below, or the offset is not applied.
        refreshLayout = root.findViewById(R.id.ptr_layout)
        bindFilter(categoryTabButton, categoryDropdown, categoryFilterListener, null)
        // Only the brand tab carries a label, the same SecondaryId used for the navigation
        // argument filter in onCreate.
        bindFilter(brandTabButton, brandDropdown, brandFilterListener, BrandLabel.SecondaryId.value)
        bindFilter(heightTabButton, heightDropdown, heightFilterListener, null)
        // brandOptions appears to grow cumulatively, so only the new tail is added: a first
        // emission of 5 passes all 5 and the next of 8 passes 3. The counter starts at 0 with each
        // view, so a new dropdown gets the full list.
        var shownBrands = 0
        viewModel.brandOptions.observe(viewLifecycleOwner) {
            (brandDropdown.content as StaffBoardFilterLayout).setFilterItems(it.drop(shownBrands), null)
            shownBrands = it.size
        }
        updateRefreshOffset()

        // Runs before the observers attach; LiveData hands each new observer its latest value, so
        // no result is missed.
        viewModel.loadInitial()

        with(viewModel) {
            // Each stream gets its own observer with the fragment and a distinct index from 0 to
            // 4.
            refreshing.observe(viewLifecycleOwner, StaffBoardObserver(this@StaffBoardListFragment, 0))
            items.observe(viewLifecycleOwner, StaffBoardObserver(this@StaffBoardListFragment, 1))
            showEmpty.observe(viewLifecycleOwner, StaffBoardObserver(this@StaffBoardListFragment, 2))
            showProgress.observe(viewLifecycleOwner, StaffBoardObserver(this@StaffBoardListFragment, 3))
            error.observe(viewLifecycleOwner, StaffBoardObserver(this@StaffBoardListFragment, 4))
        }

        // Without this, onCreateOptionsMenu and its share item are never called.
        setHasOptionsMenu(true)
        return root
    }

    /**
     * Unlike resetAndReload, the adapter is not cleared, so current rows stay until new data
     * arrives.
     */
    override fun onRefresh() {
        viewModel.page = INITIAL_PAGE
        loadMoreHelper?.reset()
        viewModel.refreshing.value = true
        viewModel.load(LoadType.NORMAL)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackScreenView(getString(R.string.fa_staff_board_list), getString(R.string.fa_board_list_title), null, false)
    }

    companion object {
        /**
         * The page index that both reset paths return to.
         */
        const val INITIAL_PAGE = 0
    }
}
