/*
 * Renders one staff-board product as a product card for the shared ProductCardComponentView base,
 * which reaches the card's child views through the overridden getters and show/hide methods. The
 * constructor inflates the card layout into itself and keeps lazy references to each child. Each
 * reference is cast to its concrete type only when accessed. Callers pass an item to setData,
 * which stores it and hands it to the base class's setup. Until then, getData returns a
 * placeholder item.
 */
package com.torlanix.staffboarddetail.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.product.ui.ProductPriceView

import soldout.SoldOutActionType

import staffboard.StaffBoardSingleItem

import java.math.BigDecimal

import productcard.SoldOutTextHelper

import addtocart.AddToShoppingCardMode

import com.torlanix.R.id as Ids
import com.torlanix.R.layout as Layouts

import util.ImageLoader
import util.ViewBinder

import image.CustomImageSetting

/**
 * The only constructor also needs an AddToShoppingCardMode, so the view cannot be created from XML
 * with the standard (Context, AttributeSet) signature; the lint suppression covers that.
 */
@SuppressLint("ViewConstructor")
class SingleItemView : ProductCardComponentView {

    /**
     * Each Lazy<View> comes from ViewBinder over the inflated layout and is cast to a TextView,
     * FavoriteButton or other type by its getter, so a wrong view type in the layout fails at
     * first access rather than at construction.
     */
    private val brandName: Lazy<View>

    private val productName: Lazy<View>

    private val skuInfo: Lazy<View>

    private val imageView: Lazy<View>

    private val productPrice: Lazy<View>

    /**
     * Unlike the lazy fields, the two price text views are resolved eagerly in the constructor
     * from inside the ProductPriceView.
     */
    private val suggestPriceView: TextView

    private val priceView: TextView

    private val productPriceView
        get() = productPrice.value as ProductPriceView

    private val favButton: Lazy<View>

    private val addToCartButton: Lazy<View>

    private val soldOutCover: Lazy<View>

    private val soldOutText: Lazy<View>

    private val comingSoonLabel: Lazy<View>

    private val soldOutTextView: TextView
        get() = soldOutText.value as TextView

    private val soldOutImageCover: View
        get() = soldOutCover.value

    private val comingSoonLabelView: View
        get() = comingSoonLabel.value

    /**
     * Stays null until setData is called.
     */
    private var data: StaffBoardSingleItem? = null

    /**
     * The attrs argument is not forwarded; the superclass receives null.
     */
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        addToShoppingCardMode: AddToShoppingCardMode,
    ) : super(context, null, addToShoppingCardMode) {
        // Inflation must happen before any binding below, because every Lazy resolves its id
        // against this inflated view.
        val view = inflate(context, Layouts.staff_board_product_card_list, this)
        brandName = ViewBinder.bindView(view, Ids.staff_board_product_card_brand_name)
        productName = ViewBinder.bindView(view, Ids.staff_board_product_card_product_name)
        skuInfo = ViewBinder.bindView(view, Ids.staff_board_product_card_sku_info)
        imageView = ViewBinder.bindView(view, Ids.product_card_product_img)
        productPrice = ViewBinder.bindView(view, Ids.product_card_price)
        // Reading productPriceView here forces the productPrice lazy, so the price view must exist
        // in the layout when the card is constructed.
        suggestPriceView = productPriceView.suggestPriceTextView
        priceView = productPriceView.priceTextView
        favButton = ViewBinder.bindView(view, Ids.product_card_fav_button)
        addToCartButton = ViewBinder.bindView(view, Ids.product_card_add_to_shopping_cart)
        soldOutCover = ViewBinder.bindView(view, Ids.product_card_soldout_cover)
        soldOutText = ViewBinder.bindView(view, Ids.product_card_sold_out_text)
        comingSoonLabel = ViewBinder.bindView(view, Ids.product_card_comingsoon_label)
        // Touching soldOutTextView here also forces the sold-out text lazy; the 12dp size is set
        // once and is not changed by showSoldOut.
        soldOutTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
    }

    /**
     * imageScale is not used; only the first URL is loaded, and the CENTER_CROP setting is applied
     * even when the list is empty and nothing is loaded.
     */
    override fun bindImages(imageScale: CmsProductCardEdge, picList: List<String>) {
        if (picList.isNotEmpty()) {
            ImageLoader.getInstance(context).load(picList.first(), getImageView())
        }
        val customSetting = CustomImageSetting()
        customSetting.scaleType = ImageView.ScaleType.CENTER_CROP
        getImageView().setCustomSetting(customSetting)
    }

    override fun getAddToFavButton(): FavoriteButton {
        return favButton.value as FavoriteButton
    }

    override fun getAddToShoppingCartButton(): View {
        return addToCartButton.value
    }

    override fun getBrandName(): TextView {
        return brandName.value as TextView
    }

    // Falls back to an empty item while no data has been set.
    fun getData(): StaffBoardSingleItem {
        // A new placeholder with zero id and prices is built on every call and is not stored, so
        // data stays null.
        return data ?: StaffBoardSingleItem(
            0,
            "",
            emptyList(),
            "",
            BigDecimal.ZERO,
            BigDecimal.ZERO,
            isSoldOut = false,
            isComingSoon = false,
            isFavorite = false,
            isRestricted = false,
        )
    }

    override fun getImageView(): ProductInfoSmallImageView {
        return imageView.value as ProductInfoSmallImageView
    }

    override fun getPriceView(): TextView {
        return priceView
    }

    override fun getSkuInfo(): TextView {
        return skuInfo.value as TextView
    }

    override fun getSuggestPriceView(): TextView {
        return suggestPriceView
    }

    override fun getTitleView(): TextView {
        return productName.value as TextView
    }

    override fun hideComingSoonLabel() {
        comingSoonLabelView.visibility = View.GONE
    }

    override fun hideSoldOutCover() {
        soldOutImageCover.visibility = View.GONE
    }

    override fun onResume(owner: LifecycleOwner) {
        super<ProductCardComponentView>.onResume(owner)
        // Re-emit the current value so observers refresh.
        val cardState = vm.cardState
        // Assigning the value to itself is enough to notify observers, even though nothing
        // changed.
        cardState.value = cardState.value
    }

    override fun setPrice(price: BigDecimal?, priceRange: BigDecimal?) {
        // A null price binds nothing, so whatever price text was shown before stays on screen.
        price?.let {
            productPriceView.bindPrice(it, priceRange)
        }
    }

    fun setData(staffBoardSingleItem: StaffBoardSingleItem) {
        // The item is stored before setup runs, so getData returns this item from then on rather
        // than the placeholder.
        this.data = staffBoardSingleItem
        setup(staffBoardSingleItem)
    }

    override fun showComingSoonLabel() {
        comingSoonLabelView.visibility = View.VISIBLE
    }

    override fun showSoldOut(soldOutActionType: SoldOutActionType) {
        soldOutImageCover.visibility = View.VISIBLE
        SoldOutTextHelper.bind(soldOutTextView, soldOutActionType)
    }
}
