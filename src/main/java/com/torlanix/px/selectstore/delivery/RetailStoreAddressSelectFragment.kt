/*
 * Lets the user choose a delivery address for a retail store, through a search field matched
 * against saved history addresses, an address-book list, GPS locating and a delivery-store section
 * read from RetailStoreSettings. onCreateView binds the views and attaches listener objects.
 * onViewCreated then fills in the saved address, or starts auto-locating when there is none, and
 * subscribes observer objects to three view models. All three view models are scoped to the
 * activity, so other fragments in it share their state. requestLocation checks the location
 * settings before locating, and onActivityResult starts locating once the user resolves them.
 * onStop halts every locating step, and a back press first closes the history list.
 */
package com.torlanix.px.selectstore.delivery

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.appcompat.ClearableEditText
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.web.AddressBooksWebViewFragment

import listeners.AddressFocusChangeListener

import g2.AppManager

import permission.FragmentPermissionLauncher

import uiutil.ToolbarLevel
import ui.IconDrawableHelper

import storelocation.LocationViewModel

import deliveryaddress.AddressBookAdapter
import deliveryaddress.AddressBooksObserver
import deliveryaddress.AddressCreateObserver
import deliveryaddress.AddressKeyListener
import deliveryaddress.AddressSelectClickListener
import deliveryaddress.AvailableLocationObserver
import deliveryaddress.DeliveryAddressViewModel
import deliveryaddress.DeliveryAddressViewModelFactory
import deliveryaddress.DeliveryLoadingObserver
import deliveryaddress.DeliveryStoreChangedObserver
import deliveryaddress.HistoryAddressAdapter
import deliveryaddress.HistoryAddressTouchListener
import deliveryaddress.HistoryEventObserver
import deliveryaddress.LocatingObserver
import deliveryaddress.LocationSettingsFailureListener
import deliveryaddress.LocationSettingsSuccessListener
import deliveryaddress.LocationErrorObserver
import deliveryaddress.LocationLoadingObserver
import deliveryaddress.PermissionEventObserver
import deliveryaddress.SearchResultObserver
import deliveryaddress.StoreLoadingObserver
import deliveryaddress.StoreSearchErrorObserver

import settings.RetailStoreSettings

import retailstore.RetailStoreViewModel

import routing.Router

import device.DeviceHelper

import com.torlanix.R

import common.BackPressHandler
import common.TextFormatter

class RetailStoreAddressSelectFragment : ActionBarFragment(), BackPressHandler {
    /**
     * Kept as a field so that onDestroy can dismiss whatever snackbar was last assigned here.
     */
    var snackbar: Snackbar? = null
    /**
     * Updated on every text change by the watcher below. The field lives on the fragment rather
     * than its view, so it survives view recreation, and onViewCreated reads it to decide whether
     * the empty view should come back.
     */
    var searchKeyword: String = ""
    lateinit var historyAddressRecyclerView: RecyclerView
    lateinit var emptyView: Group
    /**
     * Built lazily on first access, which happens in onCreateView when it is handed to the
     * location view model.
     */
    val permissionHelper: PermissionHelper by lazy { PermissionHelper(FragmentPermissionLauncher(this)) }
    lateinit var historyAddressAdapter: HistoryAddressAdapter
    lateinit var rootView: View
    lateinit var addressEditText: ClearableEditText
    var hasPendingLocationCheck: Boolean = false
    var hasLocationPermissionPrompt: Boolean = false
    lateinit var blurView: View
    lateinit var addressBooksRecyclerView: RecyclerView
    lateinit var addAddressBook: TextView
    lateinit var description: ConstraintLayout
    lateinit var addressProgressBar: ProgressBar
    lateinit var gpsBtn: IconTextView
    lateinit var locationLoadingBar: ProgressBar
    lateinit var deliveryStoreSectionLayout: ConstraintLayout
    lateinit var deliveryStoreName: TextView

    /**
     * Scoped to the activity: the factory lambda receives the application context and the settings
     * singleton, and the provider uses it only if no instance exists yet for the activity.
     */
    val deliveryViewModel: DeliveryAddressViewModel by activityViewModels {
        val applicationContext = context?.applicationContext as Application
        val settings = RetailStoreSettings.getInstance(requireContext())
        DeliveryAddressViewModelFactory(applicationContext, settings)
    }
    val storeViewModel: RetailStoreViewModel by activityViewModels()
    val locationViewModel: LocationViewModel by activityViewModels()
    /**
     * Looked up again on every access through requireContext, so it may only be read while the
     * fragment is attached.
     */
    val deliveryStoreSettings: RetailStoreSettings
        get() = RetailStoreSettings.getInstance(requireContext())

    /**
     * The section shows only when a delivery store exists and is not marked hidden. An empty store
     * name leaves whatever text the view already held.
     */
    fun updateDeliveryStoreSection() {
        val settings = deliveryStoreSettings
        if (!settings.isDeliveryStoreHidden() && settings.hasDeliveryStore()) {
            deliveryStoreSectionLayout.visibility = View.VISIBLE
            val storeName = settings.getDeliveryStoreName()
            if (storeName.isNotEmpty()) {
                deliveryStoreName.text = TextFormatter.format(storeName)
            }
        } else {
            deliveryStoreSectionLayout.visibility = View.GONE
        }
    }

    /**
     * Navigates by a string route, packing the edit type's value and the id into the argument
     * bundle; a null id is passed through as is.
     */
    fun openAddressBookWeb(editType: AddressBooksWebViewFragment.EditType, addressBookId: Long?) {
        Router.build(
            "com.torlanix.base.router.args.AddressBookWebFragment",
            AddressBookWebFragmentArgs(editType.value, addressBookId).toBundle()
        ).navigate(activity, null)
    }

    /**
     * Returns true to consume the back press only while the history list is visible, hiding the
     * blur overlay with it; false lets the host handle back normally.
     */
    override fun dispatchBackPressed(): Boolean {
        return if (historyAddressRecyclerView.visibility == View.VISIBLE) {
            historyAddressRecyclerView.visibility = View.GONE
            blurView.visibility = View.GONE
            true
        } else false
    }

    override fun getToolbarLevel(): ToolbarLevel {
        return ToolbarLevel.LevelZero
    }

    /**
     * With permission, a default LocationRequest is checked against the device settings and the
     * listener objects handle the outcome. Without permission, NOT_GRANTED is posted only when the
     * app-level flag allows location; otherwise nothing happens. postValue delivers on the main
     * thread later, not within this call.
     */
    fun requestLocation() {
        if (locationViewModel.locationManager.hasLocationPermission()) {
            val locationRequest = LocationRequest()
            val locationSettingRequestBuilder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
            LocationServices.getSettingsClient(requireContext())
                .checkLocationSettings(locationSettingRequestBuilder.build())
                .addOnSuccessListener(LocationSettingsSuccessListener(this))
                .addOnFailureListener(LocationSettingsFailureListener(this))
        } else {
            if (AppManager.isLocationPermissionEnabled()) {
                locationViewModel.permissionState.postValue(PermissionHelper.NOT_GRANTED)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any non-OK result is dropped, so declining the settings resolution never starts
        // locating.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // result of the location settings resolution
            1001 -> intent?.let {
                val state = LocationSettingsStates.fromIntent(it)
                // fromIntent can return null, and permission is checked again before startLocating
                // is called.
                if (state != null && state.isLocationUsable && locationViewModel.locationManager.hasLocationPermission()) {
                    locationViewModel.startLocating()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard from opening on its own when this screen's window appears.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setActionBarTitle(getString(R.string.actionbar_title_select_retail_store_hour_delivery))
        // The `is` check also rejects a null context, so the tab layout and toolbar change only
        // when the host is SelectRetailStoreActivity.
        getContext().let {
            if (it is SelectRetailStoreActivity) {
                it.showTabLayout(true)
                it.refreshToolbar()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.retail_store_address_select_fragment, container, false)
        addressEditText =
            rootView.findViewById(R.id.retail_store_address_select_fragment_edittext)
        blurView = rootView.findViewById<View>(R.id.retail_store_address_select_fragment_blur)
        historyAddressRecyclerView =
            rootView.findViewById(R.id.retail_store_history_address_list)
        description =
            rootView.findViewById(R.id.retail_store_delivery_description_layout)
        emptyView = rootView.findViewById(R.id.retail_store_delivery_empty_group)
        addressProgressBar =
            rootView.findViewById(R.id.retail_store_address_progressbar)
        addAddressBook =
            rootView.findViewById(R.id.retail_store_delivery_add_address_book)
        addressBooksRecyclerView =
            rootView.findViewById(R.id.retail_store_delivery_address_books)
        gpsBtn = rootView.findViewById(R.id.retail_store_address_select_gps_btn)
        locationLoadingBar =
            rootView.findViewById(R.id.retail_store_address_location_loading)
        deliveryStoreSectionLayout = rootView.findViewById(R.id.delivery_store_layout)
        deliveryStoreName = rootView.findViewById(R.id.delivery_store_name)
        // Runs on every view creation, before the text watcher below reads the history.
        deliveryViewModel.addCurrentAddressToHistory()
        // the index selects the click action inside the listener
        deliveryStoreSectionLayout.setOnClickListener(AddressSelectClickListener(this, 0))
        addressEditText.setCompoundDrawablesWithIntrinsicBounds(
            IconDrawableHelper.createStateListDrawable(
                rootView.context,
                icon = R.string.icon_search_solid,
                size = 18.0f,
                sizeUnit = 1,
                color = rootView.context.getColor(R.color.cms_color_black_20)
            ), null, null, null
        )
        addressEditText.setOnKeyListener(AddressKeyListener(this))
        addressEditText.setOnFocusChangeListener(AddressFocusChangeListener(this))
        addressEditText.addTextChangedListener(object : TextWatcher {
            // Read once when the watcher is created; every keystroke filters this same list.
            private val cachedKeywords: List<String> = deliveryStoreSettings.getHistoryAddresses()

            private fun updateHistory(list: List<String>) {
                historyAddressAdapter.addresses = list
            }

            // Matching is a case-sensitive substring test: "a" matches neither "A1" nor "B1".
            // Clearing the field restores the address book section and the full history.
            override fun afterTextChanged(s: Editable?) {
                searchKeyword = s?.toString() ?: ""
                if (searchKeyword.isEmpty()) {
                    showAddressBookSection()
                    updateHistory(cachedKeywords)
                } else {
                    val filteredKeywords = cachedKeywords.filter {
                        it.contains(searchKeyword)
                    }

                    // The adapter is replaced only when it is empty or holds other addresses than
                    // the new filter, so it is not reset when nothing would change.
                    // Example: with cached ["A1", "A2", "B1"], typing "A" gives ["A1", "A2"]. The
                    // adapter held all three, so it is replaced. Typing "A1" next gives ["A1"],
                    // and deleting the "1" gives ["A1", "A2"] again; each is replaced.
                    if (historyAddressAdapter.addresses.isEmpty() ||
                        filteredKeywords != historyAddressAdapter.addresses
                    ) {
                        updateHistory(filteredKeywords)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        addAddressBook.setOnClickListener(AddressSelectClickListener(this, 1))

        gpsBtn.setOnClickListener(AddressSelectClickListener(this, 2))

        addressBooksRecyclerView.adapter = AddressBookAdapter(
            lifecycleOwner = viewLifecycleOwner,
            viewModel = deliveryViewModel,
        )
        addressBooksRecyclerView.layoutManager = LinearLayoutManager(context)
        // Assigned after the watcher is registered but before any setText call, which first
        // happens in onViewCreated. The watcher reads this lateinit property, so a text change
        // before this line would throw.
        historyAddressAdapter = HistoryAddressAdapter().also {
            it.setOnItemClickListener { address ->
                addressEditText.setText(address)
                deliveryViewModel.searchAddress(address)
            }
        }
        historyAddressRecyclerView.apply {
            // With no item animator, the list swaps made on each keystroke appear at once.
            itemAnimator = null
            adapter = historyAddressAdapter
            layoutManager = LinearLayoutManager(context)
            // The touch listener receives both the fragment and this list.
            setOnTouchListener(HistoryAddressTouchListener(this@RetailStoreAddressSelectFragment, this))
        }

        blurView.setOnClickListener(AddressSelectClickListener(this, 3))
        emptyView.clearAnimation()
        // This first access builds the permission helper, tied to this fragment's permission
        // launcher.
        locationViewModel.setLocationHelper(permissionHelper)
        setHasOptionsMenu(true)
        return rootView
    }

    /**
     * Only switches the address book views on; when the feature is disabled they keep their
     * current visibility, which onViewCreated sets to gone for the add button.
     */
    fun showAddressBookSection() {
        description.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        if (DeviceHelper.isAddressBookEnabled()) {
            addAddressBook.visibility = View.VISIBLE
            addressBooksRecyclerView.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        snackbar?.dismiss()
    }

    /**
     * Each resume restores the default section and, when the feature is on, fetches the address
     * books again with the flag set to true.
     */
    override fun onResume() {
        super.onResume()
        showAddressBookSection()
        if (DeviceHelper.isAddressBookEnabled()) {
            deliveryViewModel.fetchAddressBooks(true)
        }
    }

    /**
     * Stops locating, removes location updates and clears the locating flag, so no locating runs
     * while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        locationViewModel.stopLocating()
        locationViewModel.locationManager.removeLocationUpdates()
        locationViewModel.setLocating(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addAddressBook.visibility = if (DeviceHelper.isAddressBookEnabled()) View.VISIBLE else View.GONE
        // The empty view shows only when a search keyword survived the view being recreated and
        // no store was found.
        if (searchKeyword.isNotEmpty() && storeViewModel.retailStores.value.isNullOrEmpty()) {
            // For example, with keyword "Main" kept and a null or empty store list, the empty view
            // replaces the description.
            showEmptyView()
        }
        val settings = deliveryStoreSettings
        // A saved address fills the field, which runs the watcher and filters the history. With no
        // saved address, auto-locate is flagged before requestLocation so the location flow can
        // tell it was not started by the user.
        val savedAddress = settings.getAddress()
        if (savedAddress.isNotEmpty()) {
            addressEditText.setText(savedAddress)
        } else {
            locationViewModel.isAutoLocate = true
            requestLocation()
        }
        updateDeliveryStoreSection()
        // Observers are bound to the view's lifecycle, so they are removed when the view is
        // destroyed and a recreated view does not stack duplicates.
        deliveryViewModel.addressBooks.observe(viewLifecycleOwner, AddressBooksObserver(this))
        deliveryViewModel.historyEvent.observe(viewLifecycleOwner, HistoryEventObserver(this))
        storeViewModel.loadingEvent.observe(viewLifecycleOwner, StoreLoadingObserver(this))
        storeViewModel.searchErrorEvent.observe(viewLifecycleOwner, StoreSearchErrorObserver(this))
        deliveryViewModel.deliveryStoreChanged.observe(viewLifecycleOwner, DeliveryStoreChangedObserver(this))
        deliveryViewModel.loadingEvent.observe(viewLifecycleOwner, DeliveryLoadingObserver(this))
        deliveryViewModel.searchResultEvent.observe(viewLifecycleOwner, SearchResultObserver(this))
        deliveryViewModel.locatingEvent.observe(viewLifecycleOwner, LocatingObserver(this))
        deliveryViewModel.addressCreateEvent.observe(viewLifecycleOwner, AddressCreateObserver(this))

        locationViewModel.loading.observe(viewLifecycleOwner, LocationLoadingObserver(this))
        locationViewModel.locationError.observe(viewLifecycleOwner, LocationErrorObserver(this))
        locationViewModel.availableLocation.observe(viewLifecycleOwner, AvailableLocationObserver(this))
        locationViewModel.permissionEvent.observe(viewLifecycleOwner, PermissionEventObserver(this))
    }

    /**
     * Hides the description and address book views without checking the feature flag, the inverse
     * of showAddressBookSection.
     */
    fun showEmptyView() {
        description.visibility = View.GONE
        addAddressBook.visibility = View.GONE
        addressBooksRecyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Exposed as a static field so Java callers can read it without going through the
         * companion.
         */
        @JvmField
        val deliveryTabTitleRes: Int = R.string.select_retail_store_tab_delivery
    }
}
