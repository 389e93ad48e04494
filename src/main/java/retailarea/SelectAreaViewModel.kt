/*
 * Walks the area picker from cities to an area's stores to the pickup map. Fetched lists land in
 * LiveData that the adapter observes, while names, the area id, failures and the map's store list
 * go out as one-shot events. A failed fetch only raises the dialog event and leaves the lists as
 * they were. The same screen's store adapter, grid spacing and breadcrumb taps sit alongside.
 */
package retailarea

import android.app.Application
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import com.torlanix.px.selectstore.selectarea.AreaAdapter
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import com.torlanix.retrofit.RetailStoreArea
import com.torlanix.retrofit.RetailStoreCity
import com.torlanix.retrofit.TorlaNixApiClient
import common.TextRowHolder
import io.reactivex.disposables.CompositeDisposable
import util.SingleLiveEvent

data class AreaIdEvent(val areaId: Int)
data class AreaNameEvent(val areaName: String)
data class CityNameEvent(val cityName: String)
class ShowDialogEvent
data class RetailStoreListEvent(val retailStoreList: List<RetailStoreWrapper>)

/** Cities with their areas, then the stores of the chosen area (only enabled ones with the filter true). */
class SelectAreaViewModel(app: Application) : AndroidViewModel(app) {
    private val disposables = CompositeDisposable()
    val cities = MutableLiveData<List<RetailStoreCity>>(emptyList())
    var selectedCity: RetailStoreCity? = null
        private set
    val stores = MutableLiveData<List<RetailStoreWrapper>>(emptyList())
    val areaIdLiveData = SingleLiveEvent<AreaIdEvent>()
    val cityNameLiveData = SingleLiveEvent<CityNameEvent>()
    val areaNameLiveData = SingleLiveEvent<AreaNameEvent>()
    val showDialogLiveData = SingleLiveEvent<ShowDialogEvent?>()
    val retailStoreListLiveData = SingleLiveEvent<RetailStoreListEvent>()

    /**
     * [enabled] goes to the API unchanged; a success replaces the city list with the response
     * data.
     */
    fun loadStores(enabled: Boolean?) {
        disposables.add(TorlaNixApiClient.getCities(enabled).subscribe({ cities.value = it.data }, { showDialogLiveData.value = ShowDialogEvent() }))
    }

    fun selectCity(city: RetailStoreCity) {
        selectedCity = city
        cityNameLiveData.value = CityNameEvent(city.name)
    }

    /**
     * Empties the store list before announcing the area, so the previous area's stores are not
     * shown under the new name.
     */
    fun chooseArea(area: RetailStoreArea) {
        stores.value = emptyList()
        areaNameLiveData.value = AreaNameEvent(area.name)
        areaIdLiveData.value = AreaIdEvent(area.id)
    }

    fun selectArea(areaId: Int, enabled: Boolean?) {
        disposables.add(TorlaNixApiClient.getAreaStores(areaId, enabled)
            .subscribe({ stores.value = it.data }, { showDialogLiveData.value = ShowDialogEvent() }))
    }

    /** The area's stores go to the pickup map, [store] marked as the chosen one. */
    fun openMap(store: RetailStoreWrapper) {
        // Stores 5, 7, 9 and a tap on 7 give copies marked false, true, false; a null list gives
        // an empty event.
        retailStoreListLiveData.value = RetailStoreListEvent(stores.value.orEmpty().map { it.copy(isSelected = it.id == store.id) })
    }

    /**
     * Disposes every fetch still running, so no result is written after the view model is cleared.
     */
    override fun onCleared() = disposables.clear()
}

/** The stores of the chosen area; a tap opens them on the pickup map. */
class RetailStoreListAdapter(fragment: SelectAreaFragment, private val viewModel: SelectAreaViewModel) :
    RecyclerView.Adapter<TextRowHolder>() {
    init {
        viewModel.stores.observe(fragment) { notifyDataSetChanged() }
    }

    /**
     * Read on each call, so the rows follow the live data's current value, with null counting as
     * no rows.
     */
    private val items get() = viewModel.stores.value.orEmpty()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        val store = items[position]
        holder.text.text = "${store.name}\n${store.address}"
        holder.itemView.setOnClickListener { viewModel.openMap(store) }
    }
}

/** Even gaps between the cells of a [spanCount]-column grid, [edge] on its outer sides. */
class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val edge: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed reports -1 and gets no offsets.
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        // With spanCount 2, spacing 16 and edge 24, position 0 gets left 24, right 8 and top 24;
        // position 3 gets left 8, right 24 and top 16.
        val column = position % spanCount
        outRect.left = if (column == 0) edge else spacing / 2
        outRect.right = if (column == spanCount - 1) edge else spacing / 2
        outRect.top = if (position < spanCount) edge else spacing
    }
}

/** 0 the breadcrumb's start (back to the cities), 1 the city (back to its areas). */
class TitleClickListener(private val fragment: SelectAreaFragment, private val kind: Int) : View.OnClickListener {
    /**
     * Kind 0 goes back to the city list; any other kind goes back to the areas.
     */
    override fun onClick(v: View) =
        fragment.updateSelectionMode(if (kind == 0) AreaAdapter.AreaMode.City else AreaAdapter.AreaMode.Area)
}
