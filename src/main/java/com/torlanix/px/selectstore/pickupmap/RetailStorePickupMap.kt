/*
 * Stand-in for the app's pickup-store map (a map SDK screen outside this code base): it lists the
 * stores it is given with their coordinates and hours; tapping one makes it the chosen store.
 */
package com.torlanix.px.selectstore.pickupmap

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import servicestore.ServiceStore
import settings.RetailStoreSettings

/**
 * Each tap on a store makes it the chosen one and closes the hosting activity.
 */
class RetailStorePickupMap : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws when the fragment has no arguments. When the list is absent from
        // them, no rows are shown.
        val stores = BundleCompat.getParcelableArrayList(requireArguments(), "arg_retail_store_list", RetailStoreWrapper::class.java).orEmpty()
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        stores.forEach { store ->
            list.addView(TextView(inflater.context).apply {
                setPadding(36, 30, 36, 30)
                // The "● " prefix marks the store that is already selected.
                text = "${if (store.isSelected) "● " else ""}${store.name} (${store.latitude}, ${store.longitude})\n" +
                    "${store.address}\n${store.weekdayOpenTime} / ${store.weekendOpenTime}"
                setOnClickListener {
                    // The store is saved to settings first, then its id is published on
                    // ServiceStore.changed for observers, and then the activity finishes.
                    RetailStoreSettings.getInstance(context).saveStore(store.id, store.name)
                    ServiceStore.changed.value = store.id
                    activity?.finish()
                }
            })
        }
        return ScrollView(inflater.context).apply {
            setBackgroundColor(Color.WHITE)
            // A clickable root consumes touches, so taps on its empty space don't reach views
            // behind it.
            isClickable = true
            addView(list)
        }
    }
}
