/*
 * Base card view. Subclasses expose their views through the abstract getters and show/hide hooks,
 * and setup writes one StaffBoardSingleItem into them, then stores it in vm.cardState. The
 * add-to-cart mode fixed at construction decides, together with the item's flags, whether the cart
 * button shows. Its onResume lifecycle callback is empty.
 */
package com.torlanix.category.productcardcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import addtocart.AddToShoppingCardMode
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import soldout.SoldOutActionType
import staffboard.StaffBoardSingleItem
import java.math.BigDecimal

/**
 * A product card: the subclass inflates its layout and hands over its views; [setup] fills them
 * from a product. The card follows its holder's lifecycle.
 */
abstract class ProductCardComponentView(
    context: Context,
    attrs: AttributeSet?,
    private val addToShoppingCardMode: AddToShoppingCardMode,
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    /** The card's state: the product it shows. */
    class CardState {
        val cardState = MutableLiveData<StaffBoardSingleItem?>()
    }

    val vm = CardState()

    abstract fun bindImages(imageScale: CmsProductCardEdge, picList: List<String>)
    abstract fun getAddToFavButton(): FavoriteButton
    abstract fun getAddToShoppingCartButton(): View
    abstract fun getBrandName(): TextView
    abstract fun getImageView(): ProductInfoSmallImageView
    abstract fun getPriceView(): TextView
    abstract fun getSkuInfo(): TextView
    abstract fun getSuggestPriceView(): TextView
    abstract fun getTitleView(): TextView
    abstract fun hideComingSoonLabel()
    abstract fun hideSoldOutCover()
    abstract fun setPrice(price: BigDecimal?, priceRange: BigDecimal?)
    abstract fun showComingSoonLabel()
    abstract fun showSoldOut(soldOutActionType: SoldOutActionType)

    override fun onResume(owner: LifecycleOwner) {}

    fun setup(item: StaffBoardSingleItem) {
        getBrandName().text = item.brandName
        getTitleView().text = item.title
        getSkuInfo().text = item.skuInfo
        // The item's suggested price goes in as the second, priceRange, argument; the subclass
        // decides how both are shown.
        setPrice(item.price, item.suggestPrice)
        // Each flag picks one of a pair of calls, so a reused card always clears a state that the
        // previous item set.
        if (item.isSoldOut) showSoldOut(SoldOutActionType.from(item.soldOutActionType)) else hideSoldOutCover()
        if (item.isComingSoon) showComingSoonLabel() else hideComingSoonLabel()
        // Shown only if the mode allows it and the item is neither sold out nor restricted; a
        // sold-out item hides it in any mode.
        getAddToShoppingCartButton().visibility =
            if (addToShoppingCardMode.showsAddToCart() && !item.isSoldOut && !item.isRestricted) View.VISIBLE else View.GONE
        getAddToFavButton().isSelected = item.isFavorite
        // Set last, so observers of cardState, notified at once on the main thread, see views that
        // are already filled.
        vm.cardState.value = item
    }
}
