/*
 * Runs a three-step store picker: a grid of cities, then a grid of areas, then a list of stores,
 * with a breadcrumb of title, city and area above it. The view model drives each step through
 * LiveData events that this fragment observes. An area-id event switches to the store list and
 * asks the view model for that area's stores, and a store-list event pushes a map fragment. Back
 * presses step backwards through updateSelectionMode, using breadcrumb visibility as the current
 * state. onStop writes the breadcrumb and list visibility into the arguments, so onStart can
 * restore them instead of reloading.
 */
package com.torlanix.px.selectstore.selectarea

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backpress.BackPressHandler
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.appcompat.ActionBarUtils
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap
import util.DialogUtils
import n4.DensityUtils
import navigation.FragmentTransactionBuilder
import com.torlanix.R
import retailarea.AreaIdEvent
import retailarea.AreaNameEvent
import retailarea.CityNameEvent
import retailarea.GridSpacingItemDecoration
import retailarea.RetailStoreListAdapter
import retailarea.RetailStoreListEvent
import retailarea.SelectAreaViewModel
import retailarea.ShowDialogEvent
import retailarea.TitleClickListener

class SelectAreaFragment : ActionBarFragment(), BackPressHandler {

    lateinit var viewModel: SelectAreaViewModel private set
    private lateinit var areaRecyclerView: RecyclerView
    private lateinit var retailStoreListRecyclerView: RecyclerView
    private lateinit var selectCityAreaTitle: TextView
    private lateinit var selectedCity: TextView
    private lateinit var selectedArea: TextView
    private lateinit var arrow1: IconTextView
    private lateinit var arrow2: IconTextView
    lateinit var areaAdapter: AreaAdapter private set
    lateinit var retailStoreListAdapter: RetailStoreListAdapter private set
    /**
     * Read once from the arguments in onCreate; it picks the action bar title, decides whether
     * true or null goes to loadStores and selectArea, and is handed on to the map fragment.
     */
    private var retailStoreEnableMode = false

    /**
     * With city and area both showing, the first press drops back to the area grid, the second to
     * the city grid, and the third returns false so the host handles it.
     */
    override fun onBackPressed(): Boolean {
        // Area to City
        if (selectedArea.visibility == View.VISIBLE) {
            updateSelectionMode(AreaAdapter.AreaMode.Area)
            return true
        }

        // City to Root
        if (selectedCity.visibility == View.VISIBLE) {
            updateSelectionMode(AreaAdapter.AreaMode.City)
            return true
        }
        return false
    }

    /**
     * City mode hides the whole breadcrumb after the title, while Area mode hides only the area
     * crumb; both show the grid again and fully refresh the adapter in its new mode.
     */
    fun updateSelectionMode(mode: AreaAdapter.AreaMode) {
        when (mode) {
            AreaAdapter.AreaMode.City -> {
                selectCityAreaTitle.also {
                    context?.let { ctx ->
                        it.setTextColor(ContextCompat.getColor(ctx, R.color.cms_color_black))
                    } ?: it.setTextColor(Color.parseColor("#333333"))
                }
                selectedCity.visibility = View.GONE
                arrow1.visibility = View.GONE

                arrow2.visibility = View.GONE
                selectedArea.visibility = View.GONE
            }

            AreaAdapter.AreaMode.Area -> {
                arrow2.visibility = View.GONE
                selectedArea.visibility = View.GONE
                selectedCity.apply {
                    // The label qualifies the call because, inside apply on a TextView, a bare
                    // context would resolve to the view's own context, which is never null.
                    this@SelectAreaFragment.context?.let { ctx ->
                        setTextColor(ContextCompat.getColor(ctx, R.color.cms_color_black))
                    } ?: setTextColor(Color.parseColor("#333333"))
                }
            }
        }

        areaRecyclerView.visibility = View.VISIBLE
        retailStoreListRecyclerView.visibility = View.GONE
        areaAdapter.mode = mode
        areaAdapter.notifyDataSetChanged()
    }

    fun showSelectedArea(name: String) {
        // The previous crumb turns blue once a deeper crumb is shown; updateSelectionMode turns it
        // back to black.
        selectedCity.setTextColor(Color.parseColor("#428bca"))
        selectedArea.visibility = View.VISIBLE
        arrow2.visibility = View.VISIBLE
        selectedArea.text = name
    }

    fun showSelectedCity(name: String) {
        selectCityAreaTitle.setTextColor(Color.parseColor("#428bca"))
        selectedCity.visibility = View.VISIBLE
        arrow1.visibility = View.VISIBLE
        selectedCity.text = name
    }

    /**
     * Only the two lists are swapped here; the breadcrumb is left as it is.
     */
    fun showRetailStoreList() {
        areaRecyclerView.visibility = View.GONE
        retailStoreListRecyclerView.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(SelectAreaViewModel::class.java)
        arguments?.let {
            retailStoreEnableMode = it.getBoolean("arg_is_retail_store_enable_mode", false)
        }
        // The adapters are built once per fragment, not per view, so they outlive view recreation
        // and share the fragment's view model.
        areaAdapter = AreaAdapter(this, viewModel)
        retailStoreListAdapter = RetailStoreListAdapter(this, viewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val title =
            if (retailStoreEnableMode) context?.getString(R.string.actionbar_title_select_retail_store_hour_delivery) ?: ""
            else context?.getString(R.string.actionbar_title_select_history_retail_store) ?: ""
        // The title is only set while the fragment is added, because actionBar depends on the
        // host.
        if (isAdded) ActionBarUtils.setTitle(title, actionBar)
        (context as? SelectRetailStoreActivity)?.apply {
            updateActionBar()
            showBackButton(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.retail_store_select_area_list_fragment, container, false)
        areaRecyclerView = view.findViewById(R.id.retail_store_select_area_recycler_view)
        retailStoreListRecyclerView =
            view.findViewById(R.id.retail_store_select_area_retail_store_list_recycler_view)
        selectCityAreaTitle = view.findViewById(R.id.retail_store_select_area_title)
        selectedCity = view.findViewById(R.id.retail_store_select_area_title_city)
        selectedArea = view.findViewById(R.id.retail_store_select_area_title_area)
        arrow1 = view.findViewById(R.id.retail_store_select_area_title_arrow_1)
        arrow2 = view.findViewById(R.id.retail_store_select_area_title_arrow_2)

        // Without this call onCreateOptionsMenu is never invoked, and the title is never set.
        setHasOptionsMenu(true)
        return view
    }

    override fun onStart() {
        super.onStart()
        // This path is taken only after onStop saved that the store list was showing. Missing
        // names become empty strings, and the city is restored before the area so that the city
        // ends up blue.
        if (arguments?.getBoolean(ARG_IS_RETAIL_STORE_LIST_VISIBLE, false) == true) {
            showRetailStoreList()

            val city = arguments?.getString(ARG_LAST_SELECTED_CITY) ?: ""
            showSelectedCity(city)

            val area = arguments?.getString(ARG_LAST_SELECTED_AREA) ?: ""
            showSelectedArea(area)
        } else {
            // A new load happens on every start while the grid was showing, including on return
            // from another screen.
            viewModel.loadStores(if (retailStoreEnableMode) true else null)
        }
    }

    override fun onStop() {
        super.onStop()
        // The state is written into the arguments bundle the fragment keeps. If there are no
        // arguments, nothing is saved, and the next onStart loads the stores again.
        arguments?.apply {
            putBoolean(ARG_IS_RETAIL_STORE_LIST_VISIBLE, retailStoreListRecyclerView.visibility == View.VISIBLE)
            putString(ARG_LAST_SELECTED_CITY, selectedCity.text.toString())
            putString(ARG_LAST_SELECTED_AREA, selectedArea.text.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Three columns, matching the span count given to the spacing decoration below.
        areaRecyclerView.layoutManager = GridLayoutManager(
            context,
            3
        )
        areaRecyclerView.adapter = areaAdapter
        areaRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtils.dpToPx(10f, resources.displayMetrics),
                DensityUtils.dpToPx(16f, resources.displayMetrics)
            )
        )

        retailStoreListRecyclerView.layoutManager =
            LinearLayoutManager(context)
        retailStoreListRecyclerView.adapter = retailStoreListAdapter

        // The observers are bound to the view lifecycle, so they are removed with the view and
        // added again in the next onViewCreated.
        viewModel.areaIdLiveData.observe(
            viewLifecycleOwner,
            Observer { event: AreaIdEvent ->
                showRetailStoreList()

                val areaId: Int = event.areaId
                // The same true-or-null flag as in onStart is passed, so the store query matches
                // the mode.
                viewModel.selectArea(areaId, if (retailStoreEnableMode) true else null)
            })

        viewModel.cityNameLiveData.observe(
            viewLifecycleOwner,
            Observer { event: CityNameEvent ->
                showSelectedCity(event.cityName)
            })

        viewModel.areaNameLiveData.observe(
            viewLifecycleOwner,
            Observer { event: AreaNameEvent ->
                showSelectedArea(event.areaName)
            })

        // The event value is not read; every emission shows the same dialog.
        viewModel.showDialogLiveData.observe(
            viewLifecycleOwner,
            Observer { event: ShowDialogEvent? ->
                DialogUtils.showDialog(context)
            })

        viewModel.retailStoreListLiveData.observe(
            viewLifecycleOwner,
            Observer { event: RetailStoreListEvent ->
                event.apply {
                    // Adds the map fragment to the back stack in content_frame. retailStoreList
                    // comes from the event, and it is copied into an ArrayList because
                    // putParcelableArrayList takes that type.
                    FragmentTransactionBuilder().run {
                        fragmentContentViewId = R.id.content_frame
                        mode = FragmentTransactionBuilder.TransactionMode.AddStack
                        targetFragment = RetailStorePickupMap().apply {
                            arguments = Bundle().apply {
                                putBoolean(
                                    "arg_is_retail_store_enable_mode",
                                    retailStoreEnableMode
                                )
                            }.apply {
                                putParcelableArrayList(
                                    "arg_retail_store_list",
                                    ArrayList(retailStoreList)
                                )
                            }
                        }
                        start(context)
                    }
                }
            })

        // Only the title and the city crumb respond to clicks, with 0 and 1 telling the listener
        // which was tapped; the area crumb has no listener.
        selectCityAreaTitle.setOnClickListener(TitleClickListener(this, 0))
        selectedCity.setOnClickListener(TitleClickListener(this, 1))
    }

    companion object {
        val tabTitleResId = R.string.select_retail_store_tab_area_search

        /**
         * These keys are both written in onStop and read in onStart, so renaming one breaks the
         * restore path.
         */
        const val ARG_IS_RETAIL_STORE_LIST_VISIBLE = "arg_is_retail_store_list_visible"
        const val ARG_LAST_SELECTED_CITY = "arg_last_selected_city"
        const val ARG_LAST_SELECTED_AREA = "arg_last_selected_area"
    }
}
