/*
 * Shows a bottom sheet of retail stores for the saved delivery address and lets the user pick one.
 * onCreateContentView inflates and sizes the content and sets the binding, which onViewCreated
 * then relies on. onViewCreated reads StoreSettings, wires the close icon and the list adapter,
 * asks the view model to load the stores, and observes five LiveData streams. A tapped store
 * becomes the only selected row and is passed to the view model.
 */
package com.torlanix.px.selectstore.storelistpopup

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

import databinding.RetailStoreListBottomSheetBinding

import com.torlanix.R

import settings.StoreSettings

import storelist.RetailStoreListAdapter
import storelist.RetailStoreObserver

import viewmodel.RetailStoreListViewModel
import viewmodel.RetailStoreListViewModelFactory

class RetailStoreListPopup : NyBottomSheetDialogFragment() {

    /**
     * Built lazily on first access; the factory calls requireContext, so this must first be read
     * while the fragment is attached.
     */
    val viewModel: RetailStoreListViewModel by viewModels {
        RetailStoreListViewModelFactory(
            context?.applicationContext as Application,
            StoreSettings.getInstance(requireContext()),
        )
    }

    lateinit var binding: RetailStoreListBottomSheetBinding

    lateinit var adapter: RetailStoreListAdapter

    @Suppress("MagicNumber")
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView =
            inflater.inflate(R.layout.retail_store_list_bottom_sheet_dialog, container, false)
        binding = RetailStoreListBottomSheetBinding.bind(contentView)

        // Sheet height is 66% of the screen height, truncated: a 2400 px tall display gives 1584
        // px.
        val heightPercent = 0.66
        val height = (inflater.context.resources.displayMetrics.heightPixels * heightPercent).toInt()
        contentView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height,
        )

        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetDialog?.setContainerBackground(R.drawable.select_retail_store_list_popup_bg)

        val settings = StoreSettings.getInstance(view.context)

        // When the address is empty, the layout's own text stays, but the empty value is still
        // passed to both view model calls below.
        val currentAddress = settings.getDeliveryAddress()
        if (currentAddress.isNotEmpty()) {
            binding.deliveryAddress.text = currentAddress
        }

        binding.closeIcon.setOnClickListener {
            dismiss()
        }

        binding.storeList.layoutManager = LinearLayoutManager(view.context)
        adapter = RetailStoreListAdapter(settings)
        binding.storeList.adapter = adapter

        adapter.setListener { selectedStoreId ->
            adapter.items = adapter.items.toMutableList().map {
                it.isSelected = it.id == selectedStoreId
                it
            }
            viewModel.selectRetailStore(currentAddress, selectedStoreId)
        }

        // Loading is started with the stored store id, so the view model can mark the current
        // choice.
        viewModel.getRetailStoreList(currentAddress, settings.getRetailStoreId())

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; each stream gets
        // its own observer with a distinct index.
        viewModel.uiEventLiveData.observe(viewLifecycleOwner, RetailStoreObserver(this, 0))
        viewModel.adapterListLiveData.observe(viewLifecycleOwner, RetailStoreObserver(this, 1))
        viewModel.selectedStoreLiveData.observe(viewLifecycleOwner, RetailStoreObserver(this, 2))
        viewModel.isSelectStoreLiveData.observe(viewLifecycleOwner, RetailStoreObserver(this, 3))
        viewModel.isShowLoadingStatusLiveData.observe(viewLifecycleOwner, RetailStoreObserver(this, 4))
    }
}
