/*
 * Row models for the member zone list; every class here implements ListItem. Most rows hold
 * mutable fields, null or defaulted, that are filled in after construction. CommonItem is
 * immutable and runs its Action on a tap. MemberItem's Type names the function row it stands for.
 */
package listitem

import android.view.View
import com.torlanix.data.model.memberzone.CrmMemberTier
import com.torlanix.data.model.memberzone.CrmShopMemberCard
import com.torlanix.data.model.memberzone.FullCostGift
import com.torlanix.data.model.memberzone.ShippingStatus
import com.torlanix.data.model.memberzone.TotalBalancePointData
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import com.torlanix.data.model.memberzone.VipMemberDisplayLink
import com.torlanix.data.model.memberzone.VipMemberDisplaySettings
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.memberzone.models.MemberConsumeInfo

/** A row of the member zone. */
interface ListItem

/**
 * The member card row: card level, VIP and CRM card data, points and display settings, with flags
 * for the CRM tier and LINE binding.
 */
class MemberCardItem : ListItem {
    var memberCardLevel = 0
    var vipMemberInfo: VipMemberDataRoot.VipMemberInfo? = null
    var vipShopMemberCard: VipMemberDataRoot.VipShopMemberCard? = null
    var totalBalancePoint: TotalBalancePointData? = null
    var displaySettings: VipMemberDisplaySettings.Settings? = null
    var stickerPointInfo: VipMemberDataRoot.StickerPointInfo? = null
    var crmMemberTierData: CrmMemberTier.Tier? = null
    var crmShopMemberCardData: CrmShopMemberCard.Cards? = null
    /**
     * Both flags default to false until the caller sets them.
     */
    var isCrmMemberTierEnabled = false
    var showLineBinding = false
}

/**
 * The dashboard row: trades, shipping counts, tier and gift data, all null until filled.
 */
class DashboardItem : ListItem {
    var tradesInfo: VipMemberDataRoot.TradesInfo? = null
    var vipMemberData: VipMemberDataRoot.VipMemberData? = null
    var shippingStatusData: ShippingStatus.Counts? = null
    var crmMemberTierData: CrmMemberTier.Tier? = null
    var fullCostGiftData: FullCostGift.Gift? = null
    var isCrmMemberTierEnabled = false
    var displaySettings: VipMemberDisplaySettings.Settings? = null
}

/**
 * Null until a promotion is assigned.
 */
class LevelExclusivePromotionItem : ListItem {
    var crmMemberPromotion: PromotionDiscount? = null
}

/** An entry with an icon, a title, a description and a notice badge; its action runs on a tap. */
class CommonItem(val title: String, val icon: String, val description: String, val notice: String, val action: Action) : ListItem {
    /**
     * A fun interface, so a lambda taking the tapped View can serve as the action.
     */
    fun interface Action {
        fun onClick(view: View)
    }
}

/** A function row of the member zone. */
class MemberItem(val type: Type) : ListItem {
    enum class Type {
        MemberInfo, LoyaltyPoint, LevelDescription, EInvoiceCarrier, VipMemberDisplayLink, CosmedVipMemberDisplayLink,
        RegularOrder, CouponPointExchange, NonVIPOpenCard, OpenCard, Birthday, RewardPoint, Question, ShopQA,
        VipMemberOtherInfo, MemberRight, Invoice, LocationBook, CreditCardCommon, ChangePassword, Logout, DeleteAccountEntry
    }

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException, so
     * assign it before any reader uses it.
     */
    lateinit var displayLinkData: VipMemberDisplayLink.Link
    var vipMemberDataRoot: VipMemberDataRoot? = null
    var crmMemberTierData: CrmMemberTier.Tier? = null
    /**
     * Defaults to an empty list, never null.
     */
    var consumeInfoList: List<MemberConsumeInfo> = emptyList()
}
