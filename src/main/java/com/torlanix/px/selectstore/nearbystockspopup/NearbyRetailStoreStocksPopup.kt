/*
 * A bottom sheet that shows one product and how much of it nearby stores hold, and lets the user
 * pick one of those stores. newInstance stores the sale page id, product name and image URL in the
 * fragment arguments. onViewCreated reads them back, loads the rounded product image and asks the
 * view model to fetch nearby stores for the current store and sale page. It then binds each
 * view-model stream to its view. A tapped row goes to the view model, and the chosen id comes back
 * through selectedStoreId to onSelectListener. The binding must be created in onCreateContentView
 * before onViewCreated reads it.
 */
package com.torlanix.px.selectstore.nearbystockspopup

import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import databinding.NearbyRetailStoreStocksBinding
import n4.DensityUtils
import util.ImageLoader
import kotlin.jvm.JvmStatic
import nearbystocks.NearbyRetailStoreStocksViewModel
import nearbystocks.NearbyStocksAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.px.selectstore.nearbystockspopup.StocksViewModelFactory
import com.torlanix.R
import retailstore.RetailStoreHelper

class NearbyRetailStoreStocksPopup : NyBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateContentView; reading it before then throws.
     */
    private lateinit var binding: NearbyRetailStoreStocksBinding
    /**
     * The view model is scoped to this fragment and built by StocksViewModelFactory.
     */
    private val viewModel by viewModels<NearbyRetailStoreStocksViewModel> {
        StocksViewModelFactory()
    }

    /**
     * Set by the caller; it receives each store id the view model reports as selected, and nothing
     * happens while it is null.
     */
    var onSelectListener: ((Int) -> Unit)? = null

    /**
     * Re-created from requireContext() on every access, so it throws if used while the fragment is
     * detached.
     */
    private val storeHelper: RetailStoreHelper
        get() = RetailStoreHelper.from(requireContext())

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NearbyRetailStoreStocksBinding.inflate(inflater, container, false)
        // The sheet takes 90% of the screen height
        val windowHeight = (inflater.context.resources.displayMetrics.heightPixels * 0.9).toInt()
        return binding.root.apply {
            // Setting fixed layout params on the root gives the sheet its height regardless of the
            // container passed in.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips the background when the dialog is null.
        bottomSheetDialog?.setContainerBackground(R.drawable.select_retail_store_list_popup_bg)

        binding.currentStore.text = storeHelper.getStoreName()
        // A missing product name argument shows an empty string; a missing arguments bundle yields
        // null text.
        binding.productName.text =
            arguments?.getString(ARGUMENT_PRODUCT_NAME, "")
        binding.productImage.outlineProvider = object : ViewOutlineProvider() {
            // The rectangle reaches one corner radius (20 dp converted to pixels) below the view's
            // bottom, so only the top two corners appear rounded.
            override fun getOutline(view: View, outline: Outline?) {
                val cornerRadius = DensityUtils.dpToPx(
                    20f, resources.displayMetrics
                )
                outline?.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height + cornerRadius.toInt(),
                    cornerRadius.toFloat()
                )
            }
        }

        // Without this flag the outline would not clip the image.
        binding.productImage.clipToOutline = true
        val imageUrl = arguments?.getString(ARGUMENT_IMAGE_URL, "").orEmpty().run {
            if (startsWith("https:")) {
                this
            } else {
                "https:$this"
            }
        }
        ImageLoader.getInstance(view.context).load(imageUrl, binding.productImage)

        binding.closeBtn.setOnClickListener { dismiss() }

        // The fetch runs on every onViewCreated, using the current store id and the sale page id,
        // which is 0 when absent.
        viewModel.fetchNearbyStores(storeHelper.getStoreId(), getSalePageId())

        // the list's rows: a tap chooses the store
        val stocksAdapter = NearbyStocksAdapter(viewModel::selectStore)
        binding.nearbyStoreStocksList.layoutManager = LinearLayoutManager(view.context)
        binding.nearbyStoreStocksList.adapter = stocksAdapter
        // Every observer is tied to the view lifecycle, so updates stop once the view is
        // destroyed.
        viewModel.stocks.observe(viewLifecycleOwner) { stocksAdapter.items = it }
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.isVisible = isLoading
        }
        // The empty group and the list are always shown opposite to each other.
        viewModel.isEmpty.observe(viewLifecycleOwner) { isEmpty ->
            binding.emptyGroup.isVisible = isEmpty
            binding.nearbyStoreStocksList.isVisible = !isEmpty
        }
        viewModel.emptyTitle.observe(viewLifecycleOwner) { title ->
            binding.emptyTitle.text = title
        }
        viewModel.isCurrentStoreClosed.observe(viewLifecycleOwner) { isClosed ->
            binding.retailStoreCloseLayout.isVisible = isClosed
        }
        viewModel.currentStoreTitle.observe(viewLifecycleOwner) { title ->
            binding.currentStoreTitle.text = title
        }
        viewModel.nearbyStocksTitle.observe(viewLifecycleOwner) { title ->
            binding.nearbyStoreStocksListTitle.text = title
        }
        // Forwards the selected id to whoever set onSelectListener.
        viewModel.selectedStoreId.observe(viewLifecycleOwner) { storeId ->
            onSelectListener?.invoke(storeId)
        }
    }

    /**
     * Falls back to 0 when the key is absent or the fragment has no arguments.
     */
    private fun getSalePageId(): Int {
        return arguments?.run {
            getInt(
                ARGUMENT_SALE_PAGE_ID, DEFAULT_INT_ARG
            )
        } ?: DEFAULT_INT_ARG
    }

    companion object {
        private const val DEFAULT_INT_ARG = 0
        private const val ARGUMENT_SALE_PAGE_ID = "arg_sale_page_id"
        private const val ARGUMENT_PRODUCT_NAME = "arg_product_name"
        private const val ARGUMENT_IMAGE_URL = "arg_image_url"

        @JvmStatic
        fun newInstance(
            salePageId: Int,
            productName: String,
            imageUrl: String
        ) = NearbyRetailStoreStocksPopup().apply {
            arguments = Bundle().apply {
                putInt(ARGUMENT_SALE_PAGE_ID, salePageId)
                putString(ARGUMENT_PRODUCT_NAME, productName)
                putString(ARGUMENT_IMAGE_URL, imageUrl)
            }
        }
    }
}
