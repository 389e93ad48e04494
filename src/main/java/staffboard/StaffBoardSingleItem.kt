package staffboard

import java.math.BigDecimal

/** A product of a staff-board work. */
data class StaffBoardSingleItem(
    val salePageId: Int,
    val title: String,
    val picList: List<String>,
    val skuInfo: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val isFavorite: Boolean,
    val isRestricted: Boolean,
    val brandName: String = "",
    val soldOutActionType: String? = null,
)
