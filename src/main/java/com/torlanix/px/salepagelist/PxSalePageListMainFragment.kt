/*
 * Shows the list of sale pages for one category and sends screen and click events to analytics.
 * The view model is scoped to the fragment and built over a SalePageRepository for the app's
 * brand. onCreate reads the service type and order from the arguments. onViewCreated attaches the
 * adapter, starts the first load and ties the view model's LiveData to SalePageObserver instances,
 * each told apart by an integer code. onResume records the screen view and, in Px builds, shows
 * the floating view and reloads when the store changed. The options menu wires share, whose result
 * is observed from onCreate, and sort, which opens an order bottom sheet.
 */
package com.torlanix.px.salepagelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import com.torlanix.px.salepagelist.toolbar.PxShareActionProvider
import com.torlanix.px.salepagelist.toolbar.PxSortActionProvider
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import g2.AppManager
import pxbinding.SalepageListMainPxBinding
import pxsalepage.AdapterClickListener
import pxsalepage.SalePageListViewModelFactory
import pxsalepage.SalePageObserver
import pxsalepage.SalePageWrapperObserver
import switchmode.SwitchModeClickListener
import salepageadapter.SalePageAdapter
import salepagedata.CategoryState
import salepagedata.SalePageRepository
import n4.DensityUtils
import uiutil.ToolbarLevel
import storeinfo.StoreInfo
import servicestore.ServiceStore
import ordersort.OrderSelectListener
import appcore.AppContextHolder
import com.torlanix.R
import analytics.Analytics
import floatingview.FloatingView
import service.ServiceType
import servicetype.ServiceTypeManager
import livedata.LiveDataBinding
import progressdialog.ProgressBarDialog
import sharecallback.ShareCallback

class PxSalePageListMainFragment : ActionBarFragment() {

    val arrowRotation = 45f

    val adapter = SalePageAdapter()

    /**
     * Read only by the sort listener. When it is null the sheet gets flag false and the order type
     * string "null", since calling toString on a null value yields that text.
     */
    var categoryState: CategoryState? = null

    lateinit var binding: SalepageListMainPxBinding

    var floatingView: FloatingView? = null

    /**
     * Store id seen at the previous resume. It is null until the first Px resume, so that resume
     * only records the id and does not reload.
     */
    var lastStoreId: Int? = null

    /**
     * Starts at the manager's default and is replaced in onCreate only by a known type passed in
     * the arguments.
     */
    var serviceType: ServiceType = ServiceTypeManager.defaultServiceType()

    var isFirstLoad = true

    var isFirstCategoryLoad = true

    lateinit var switchModeBtn: IconTextView

    lateinit var progressBarDialog: ProgressBarDialog

    /**
     * The factory runs on first access, building a repository from the current brand id and the
     * application context, not the fragment's context.
     */
    val viewModel: SalePageListViewModel by viewModels {
        SalePageListViewModelFactory(
            SalePageRepository(
                AppManager.instance.brandId,
                AppContextHolder.getAppContext()
            )
        )
    }

    override fun getToolbarLevel(): ToolbarLevel {
        return ToolbarLevel.LevelZero
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so arguments without this key also give 0. The
     * default is used only when there are no arguments at all.
     */
    fun getSelectedCategory(): Int {
        return arguments?.getInt("com.torlanix.px.salepagelist.SelectedCategory")
            ?: DEFAULT_SELECTED_CATEGORY
    }

    fun setSelectedCategory(id: Int) {
        // Creates the arguments bundle when there is none, so a later getSelectedCategory reads
        // this id.
        val args = arguments ?: Bundle().also { arguments = it }
        args.putInt("com.torlanix.px.salepagelist.SelectedCategory", id)
    }

    fun trackSubCategorySelected(categoryId: Int) {
        // Looks up the name in the current sub-category list. An id that is not in the list sends
        // no event.
        viewModel.subCategories.value.firstOrNull { it.id == categoryId }?.let {
            Analytics.instance.trackEvent(
                getString(R.string.fa_sale_page_sub_category),
                categoryId.toString(),
                it.name,
                getString(R.string.fa_sale_page_category),
                null,
                null
            )
        }
    }

    /**
     * GA / Sale Page Category
     */
    fun trackCategoryView() {
        Analytics.instance.trackScreenView(
            getString(R.string.fa_sale_page_category),
            viewModel.selectedCategoryName,
            viewModel.selectedCategoryId.toString(),
            false
        )
    }

    fun trackSalePageSelected(wrapper: ServicePageWrapper) {
        // The event is named after the page type's value and carries the page title as its label.
        Analytics.instance.trackEvent(
            wrapper.pageType.value,
            null,
            wrapper.title,
            getString(R.string.fa_sale_page_category),
            null,
            null
        )
    }

    fun trackShareClick() {
        Analytics.instance.trackEvent(
            getString(R.string.fa_share_button),
            viewModel.selectedCategoryId.toString(),
            viewModel.selectedCategoryName,
            getString(R.string.fa_sale_page_category),
            null,
            null
        )
    }

    fun showFloatingView() {
        // Non-Px builds never create or show the floating view.
        if (!AppManager.instance.isPxVersion) return

        // Builds and attaches the floating view once for each view, and only while an activity is
        // attached. Later calls just show the existing view again.
        if (this.floatingView == null && this.activity != null) {
            this.floatingView = FloatingView(requireActivity()).apply {
                this.setViewFrom(binding.root.context.getString(R.string.fa_sale_page_category))
                binding.root.addView(this)
                val set = ConstraintSet()
                // Copies the root's current constraints first, so applyTo keeps them and only adds
                // the three connections below.
                set.clone(binding.root)
                // Bottom is 18dp above the parent's bottom, converted to pixels. Start and end are
                // both tied to the parent, which centres the view horizontally.
                set.connect(
                    this.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    DensityUtils.dpToPx(18.0f, this@PxSalePageListMainFragment.resources.displayMetrics)
                )
                set.connect(
                    this.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                set.connect(
                    this.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                set.applyTo(binding.root)
            }
        }
        // Runs on every call, so each resume shows the view again with the current service type.
        floatingView?.show(serviceType, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Code 0 handles page titles. Observed with the view lifecycle, so it stops when the view
        // is destroyed.
        viewModel.pageTitles.observe(viewLifecycleOwner, SalePageObserver(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val type = it.getSerializable("com.torlanix.px.service.type")
            // Any other value, including Unknown or a missing key, leaves the default in place and
            // ServiceTypeManager untouched.
            if (type is ServiceType && type != ServiceType.Unknown) {
                serviceType = type
                ServiceTypeManager.setServiceType(type)
            }
            // a link's order; without one the category's own
            viewModel.orderBy = it.getString("com.torlanix.px.salepagelist.OrderBy")
        }
        // once for the fragment, so that each share tap opens one share sheet
        viewModel.shareResult.observe(this, SalePageObserver(this, 7))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates with the activity's inflater rather than the one passed in.
        activity?.menuInflater?.inflate(R.menu.px_sale_page_list_menu, menu)

        (MenuItemCompat.getActionProvider(menu.findItem(R.id.px_toolbar_share)) as? PxShareActionProvider)?.apply {
            shareCallback = object :
                ShareCallback {
                override fun onShare() {
                    // progressBarDialog is only assigned in onViewCreated, so a share tap must
                    // come after the view exists.
                    progressBarDialog.show()
                    viewModel.refreshSalePageShare()
                    trackShareClick()
                }
            }
        }

        (MenuItemCompat.getActionProvider(menu.findItem(R.id.px_toolbar_sort_down)) as? PxSortActionProvider)?.let {

            // Each tap builds a new bottom sheet and registers the fragment as its order listener.
            val sortListener: () -> Unit = {
                OrderBottomSheetDialogFragment(
                    PxSalePageListMainFragment.TEST_FOLLOW_NEW_ORDER_VERSION,
                    categoryState?.flag ?: false
                ).apply {
                    this.setOnOrderSelectListener(OrderSelectListener(this@PxSalePageListMainFragment))
                    show(this@PxSalePageListMainFragment.childFragmentManager, "TagOrder")
                    // The current order type is passed to the sheet after show is called, not
                    // before.
                    val orderTypeStatus = categoryState?.category?.orderType.toString()
                    setSelectedOrderType(orderTypeStatus)
                }
            }

            it.setOrderSortListener(sortListener)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The menu is requested on every view creation, which leads to onCreateOptionsMenu wiring
        // the providers.
        setHasOptionsMenu(true)

        binding = SalepageListMainPxBinding.inflate(inflater, container, false)
        // the floating view of an earlier view went with it
        floatingView = null
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        trackCategoryView()

        if (AppManager.instance.isPxVersion) {
            // Clears the pages on every Px resume, before the store check below.
            viewModel.clearPages()
            showFloatingView()

            val storeId = StoreInfo.get(requireContext()).storeId()
            // Example: first resume with store 5 stores 5. A later resume with store 7 stores 7,
            // clears the pages and reloads the selected category with sub-categories off. A resume
            // with store 5 again does nothing here.
            if (lastStoreId == null) {
                lastStoreId = storeId
            } else if (lastStoreId != storeId) {
                lastStoreId = storeId
                viewModel.clearPages()
                viewModel.loadPages(
                    viewModel.selectedCategoryId,
                    serviceType,
                    true,
                    false
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview_category)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter

        // Retail stores follow the store's sub-category setting; every other service type always
        // shows sub-categories.
        val showSubCategories = if (serviceType == ServiceType.RetailStore) {
            StoreInfo.get(view.context).isSubCategoryEnabled()
        } else {
            true
        }

        // The first load uses the category from the arguments, not viewModel.selectedCategoryId.
        viewModel.loadPages(
            getSelectedCategory(),
            serviceType,
            true,
            showSubCategories
        )

        // Updates reach both the adapter and the wrapper observer through one LiveDataBinding.
        viewModel.wrappers.observe(
            viewLifecycleOwner,
            SalePageWrapperObserver(recyclerView, this).let {
                LiveDataBinding(adapter, it)
            }
        )

        adapter.clickListener = AdapterClickListener(this)

        // Codes 6 and 1 separate the loading-state updates from the refresh updates in the same
        // observer class.
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            SalePageObserver(
                this,
                6
            )
        )
        viewModel.refreshing.observe(
            viewLifecycleOwner,
            SalePageObserver(
                this,
                1
            )
        )

        viewModel.backgroundWrappers.observe(viewLifecycleOwner, LiveDataBinding(this, view))

        // Assigned here, once per view, because the share callback shows this dialog.
        progressBarDialog = ProgressBarDialog(view.context)

        switchModeBtn = view.findViewById<IconTextView>(R.id.sale_page_list_main_switch_mode).apply {
            setOnClickListener(SwitchModeClickListener(this@PxSalePageListMainFragment))
        }
        viewModel.switchMode.observe(
            viewLifecycleOwner, SalePageObserver(
                this@PxSalePageListMainFragment,
                2
            )
        )

        if (AppManager.instance.isPxVersion) {
            // Store changes are handled under code 3, and only in Px builds.
            ServiceStore.changed.observe(
                viewLifecycleOwner,
                SalePageObserver(this, 3)
            )
        }
    }

    companion object {
        /**
         * Passed as the first argument to every order bottom sheet this fragment opens.
         */
        private const val TEST_FOLLOW_NEW_ORDER_VERSION = 0

        private const val DEFAULT_SELECTED_CATEGORY = 0
    }
}
