/*
 * Inflates a list-style product card layout into this ProductCardComponentView subclass and hands
 * its child views to the base class through overridden properties backed by Lazy lookups. The init
 * block styles the sold-out text, wires the nearby-stocks click to a callback that reads its
 * arguments from view tags, and once laid out re-anchors the quantity control. Sold-out and
 * coming-soon states are shown by toggling visibility, and sold-out state also drives the
 * nearby-stocks view. setImage loads only the first picture URL and applies a ratio-based image
 * setting.
 */
package com.torlanix.category.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

import soldout.SoldOutActionType

import viewutils.DensityUtils
import viewutils.applySoldOutStyle
import viewutils.setFlag

import shoppingcart.AddToShoppingCardMode

import res.R

import common.ImageLoader
import common.TextStyleHelper

import imagesetting.CustomImageSetting

@SuppressLint("ViewConstructor")
class SmallListProductCardComponentView(
    context: Context,
    attrs: AttributeSet? = null,
    addToShoppingCardMode: AddToShoppingCardMode
) : ProductCardComponentView(context, attrs, addToShoppingCardMode) {

    /**
     * Gets the product id, name and data stored as tags on nearByStocksView; while it is null,
     * taps on that view do nothing.
     */
    var nearByStocksClickListener: ((Int, String, String) -> Unit)? = null
    /**
     * With attachToRoot set to true, inflate returns this card itself, so root.findViewById and
     * plain findViewById search the same tree.
     */
    private val root = LayoutInflater.from(context)
            .inflate(R.layout.product_card_component_list_px, this, true)

    /**
     * The Lazy fields are assigned only after the base constructor returns, so the base class must
     * not read these overridden properties from its own constructor or it would find the fields
     * still null.
     */
    private val titleViewLazy: Lazy<TextView> = lazy { root.findViewById<TextView>(R.id.product_card_title) }

    private val imageViewLazy: Lazy<ProductInfoSmallImageView> =
        lazy { root.findViewById<ProductInfoSmallImageView>(R.id.product_card_image) }

    private val suggestPriceViewLazy: Lazy<TextView> = lazy { root.findViewById<TextView>(R.id.product_card_suggest_price) }

    private val priceViewLazy: Lazy<TextView> = lazy { root.findViewById<TextView>(R.id.product_card_price) }

    private val addToFavButtonLazy: Lazy<FavoriteButton> =
        lazy { findViewById<FavoriteButton>(R.id.product_card_add_to_fav) }

    private val addToShoppingCartButtonLazy: Lazy<View> =
        lazy { root.findViewById<View>(R.id.product_card_add_to_shopping_cart) }

    /**
     * Unlike the Lazy views, these are looked up eagerly, which works only because root is
     * declared and inflated above them.
     */
    private val soldOutCover = root.findViewById<View>(R.id.product_card_soldout_cover)
    private val soldOutText = root.findViewById<TextView>(R.id.product_card_sold_out_text)
    private val comingSoonLabel = root.findViewById<View>(R.id.product_card_comingsoon_label)
    private val nearByStocksView = root.findViewById<TextView>(R.id.product_card_nearby_stocks)

    init {
        TextStyleHelper.applyStyle(soldOutText)
        // A single preset size of 12 dp leaves auto-sizing one size to choose from.
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(soldOutText, intArrayOf(12), TypedValue.COMPLEX_UNIT_DIP)
        soldOutText.run {
            // Padding is 2 dp vertical and 4 dp horizontal, converted with the display metrics so
            // it follows screen density.
            val paddingVertical = DensityUtils.dpToPx(2.0F, resources.displayMetrics)
            val paddingHorizontal = DensityUtils.dpToPx(4.0F, resources.displayMetrics)
            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        }

        suggestPriceView.setFlag(true)
        // All four values must be present and of the expected type; for example, an id stored as a
        // Long fails the as? Int cast, and the click is then dropped without a callback.
        nearByStocksView.setOnClickListener { v ->
            val clickCallback = nearByStocksClickListener ?: return@setOnClickListener
            val productId = v.getTag(R.id.product_card_nearby_id) as? Int ?: return@setOnClickListener
            val name = v.getTag(R.id.product_card_nearby_name) as? String ?: return@setOnClickListener
            val data = v.getTag(R.id.product_card_nearby_data) as? String ?: return@setOnClickListener
            clickCallback.invoke(productId, name, data)
        }
        val view = root.findViewById<ProductCartQtyControlView>(R.id.product_cart_qty_control_view)
        // Once laid out, constrain the quantity control so it ends before the add-to-cart button
        titleView.post {
            // The button's left edge is known only after layout, which is why this runs inside
            // post rather than directly in init.
            val shoppingCardLeft = addToShoppingCartButton.left
            val compoundDrawablesLeft = titleView.compoundPaddingLeft
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            // Setting endToEnd and clearing endToStart leaves the control with one end constraint,
            // to the extra-space view.
            params.endToEnd = R.id.product_card_extra_space
            params.endToStart = ConstraintLayout.LayoutParams.UNSET
            // For example, a button left edge of 300 px and a title compound padding of 16 px give
            // a 284 px end margin.
            params.marginEnd = shoppingCardLeft - compoundDrawablesLeft
            // constrainedWidth keeps a wrap_content width within the constraints set above.
            params.constrainedWidth = true
            requestLayout()
        }
        // The posted block captures view directly, so it does not depend on this assignment having
        // happened yet.
        this.productCartQtyControlView = view
    }

    override val imageView: ProductInfoSmallImageView get() = imageViewLazy.value

    override val titleView: TextView get() = titleViewLazy.value

    override val suggestPriceView: TextView get() = suggestPriceViewLazy.value

    override val priceView: TextView get() = priceViewLazy.value

    override val addToFavButton: FavoriteButton get() = addToFavButtonLazy.value

    override val addToShoppingCartButton: View get() = addToShoppingCartButtonLazy.value

    override fun showComingSoonLabel() {
        comingSoonLabel.visibility = View.VISIBLE
    }

    override fun hideComingSoonLabel() {
        comingSoonLabel.visibility = View.GONE
    }

    override fun showSoldOut(soldOutActionType: SoldOutActionType) {
        soldOutCover.visibility = View.VISIBLE
        soldOutText.applySoldOutStyle(soldOutActionType)
        nearByStocksView.showNearByStocksSoldOut(soldOutActionType)
    }

    override fun hideSoldOut() {
        soldOutCover.visibility = View.GONE
        nearByStocksView.hideNearByStocks()
    }

    /**
     * An empty picList leaves whatever image the view already shows; otherwise only the first URL
     * is loaded.
     */
    override fun setImage(imageScale: CmsProductCardEdge, picList: List<String>) {
        if (picList.isNotEmpty()) {
            ImageLoader.with(context)
                .load(picList.first(), this.imageView)
        }

        CustomImageSetting().apply {
            heightWidthRatio = imageScale.heightWidthRatio
            // The ratio is compared exactly: 1.0 keeps the setting's default scale type, while any
            // other value such as 1.5 switches to CENTER_CROP.
            if (imageScale.heightWidthRatio != 1.0) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            // The qualified this is needed because inside apply the bare this is the
            // CustomImageSetting.
            this@SmallListProductCardComponentView.imageView.setCustomSetting(this)
        }
    }
}
