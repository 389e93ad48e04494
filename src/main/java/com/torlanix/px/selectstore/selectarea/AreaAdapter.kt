/*
 * Adapts either the city list or the selected city's areas into centred text rows. Tapping a city
 * selects it in the view model and asks the fragment to switch to area mode; tapping an area
 * passes it to chooseArea.
 */
package com.torlanix.px.selectstore.selectarea

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import common.TextRowHolder
import retailarea.SelectAreaViewModel

/** The grid of cities, or of the chosen city's areas; a tap goes one level down. */
class AreaAdapter(private val fragment: SelectAreaFragment, private val viewModel: SelectAreaViewModel) :
    RecyclerView.Adapter<TextRowHolder>() {
    enum class AreaMode { City, Area }

    /**
     * names is recomputed from mode on every access, so the rows follow mode once the adapter is
     * notified.
     */
    var mode = AreaMode.City

    init {
        // Only the city list is observed, so an area list is redrawn only when cities changes or
        // the adapter is notified some other way.
        viewModel.cities.observe(fragment) { notifyDataSetChanged() }
    }

    private val names: List<String>
        get() = if (mode == AreaMode.City) viewModel.cities.value.orEmpty().map { it.name }
        else viewModel.selectedCity?.areas.orEmpty().map { it.name }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent).apply { text.gravity = Gravity.CENTER }
    override fun getItemCount() = names.size
    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        holder.text.text = names[position]
        holder.itemView.setOnClickListener {
            if (mode == AreaMode.City) {
                // position indexes the same cities list that names was built from in city mode.
                viewModel.selectCity(viewModel.cities.value.orEmpty()[position])
                fragment.updateSelectionMode(AreaMode.Area)
            } else {
                // In area mode, position indexes the selected city's areas, the same list names
                // used.
                viewModel.chooseArea(viewModel.selectedCity!!.areas[position])
            }
        }
    }
}
