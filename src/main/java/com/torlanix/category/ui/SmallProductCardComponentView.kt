/*
 * Builds a small grid product card that inflates its layout onto a white background and always
 * uses DefaultAddToShoppingCardMode for adding to the cart. Child views reach the base class
 * through overridden properties backed by Lazy lookups, while the sold-out cover and coming-soon
 * label are resolved eagerly and toggled by visibility. setImage passes the whole picture list to
 * a pager view and, as in the list card, switches to CENTER_CROP for any height-width ratio other
 * than 1.0.
 */
package com.torlanix.category.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

import soldout.SoldOutActionType

import viewutils.applySoldOutStyle
import viewutils.setFlag

import shoppingcart.DefaultAddToShoppingCardMode

import res.R

import imagesetting.CustomImageSetting

@SuppressLint("ViewConstructor")
class SmallProductCardComponentView @JvmOverloads constructor(
    context: Context
) : ProductCardComponentView(context, null, DefaultAddToShoppingCardMode()) {

    /**
     * inflate with attachToRoot set to true returns this card, so the white background is applied
     * to the card itself.
     */
    private val root = LayoutInflater.from(context)
        .inflate(R.layout.product_card_component_small, this, true).apply {
            setBackgroundColor(Color.WHITE)
        }

    private val titleViewLazy: Lazy<TextView> = lazy { root.findViewById<TextView>(R.id.product_card_title) }

    private val imageViewLazy: Lazy<ProductImagePagerView> =
        lazy { root.findViewById<ProductImagePagerView>(R.id.product_card_image) }

    private val suggestPriceViewLazy: Lazy<TextView> = lazy { root.findViewById<TextView>(R.id.product_card_suggest_price) }

    private val priceViewLazy: Lazy<TextView> = lazy { root.findViewById<TextView>(R.id.product_card_price) }

    private val addToFavButtonLazy: Lazy<FavoriteButton> =
        lazy { findViewById<FavoriteButton>(R.id.product_card_add_to_fav) }

    private val addToShoppingCartButtonLazy: Lazy<View> =
        lazy { root.findViewById<View>(R.id.product_card_add_to_shopping_cart) }

    /**
     * These are resolved eagerly and rely on root being inflated above.
     */
    private val soldOutCover = root.findViewById<View>(R.id.product_card_soldout_cover)
    private val comingSoonLabel = root.findViewById<View>(R.id.product_card_comingsoon_label)

    init {
        // Reading suggestPriceView here forces its Lazy lookup during construction.
        suggestPriceView.setFlag(true)
    }

    override val imageView: ProductImagePagerView get() = imageViewLazy.value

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

        // The sold-out text is looked up inside the cover on every call rather than cached, and it
        // must exist in that cover's subtree.
        soldOutCover.findViewById<TextView>(R.id.product_card_sold_out_text)
            .applySoldOutStyle(soldOutActionType)
    }

    /**
     * Only the cover is hidden; the text keeps its last style until the next showSoldOut applies a
     * new one.
     */
    override fun hideSoldOut() {
        soldOutCover.visibility = View.GONE
    }

    override fun setImage(imageScale: CmsProductCardEdge, picList: List<String>) {
        if (picList.isNotEmpty()) {
            // All URLs are handed to the pager; an empty list leaves its current images in place.
            imageView.setImageUrls(picList)
        }
        CustomImageSetting().apply {
            heightWidthRatio = imageScale.heightWidthRatio
            if (imageScale.heightWidthRatio != 1.0) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            imageView.setCustomSetting(this)
        }
    }
}
