package memberzonecore;

import com.torlanix.data.model.memberzone.CrmMemberTier;
import com.torlanix.data.model.memberzone.CrmShopMemberCard;
import com.torlanix.data.model.memberzone.FullCostGift;
import com.torlanix.data.model.memberzone.MemberzoneSettingListReturnCode;
import com.torlanix.data.model.memberzone.PresentStatus;
import com.torlanix.data.model.memberzone.ShippingStatus;
import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberDisplayLink;
import com.torlanix.data.model.memberzone.VipMemberDisplaySettings;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;

/** Everything the member zone shows, one part per backend answer (the parts it reads through .Data start empty). */
public class MemberZoneData {
    /**
     * Null until loaded. Read it through getVipMemberData, which never returns null.
     */
    public VipMemberDataRoot vipMemberDataRoot;
    public TotalBalancePointData totalBalancePoint;
    /**
     * These start empty so readers need no null check before a load. A load can still set them to
     * null.
     */
    public VipMemberDisplaySettings vipMemberDisplaySettings = new VipMemberDisplaySettings();
    public CrmMemberTier crmMemberTier = new CrmMemberTier();
    public CrmShopMemberCard crmShopMemberCard = new CrmShopMemberCard();
    public ShippingStatus shippingStatus = new ShippingStatus();
    public FullCostGift fullCostGift;
    public PromotionDiscount crmMemberPromotion;
    public VipMemberDisplayLink vipMemberDisplayLink = new VipMemberDisplayLink();
    public MemberzoneSettingListReturnCode memberzoneSettings;
    public PresentStatus nonVipOpenCardPresentStatus;
    public PresentStatus openCardPresentStatus;
    public PresentStatus birthdayPresentStatus;

    /** The member's VIP data; empty until it has loaded. */
    public VipMemberDataRoot.VipMemberData getVipMemberData() {
        // A fresh empty object on each call when nothing is loaded, so changes made to it are
        // lost.
        return vipMemberDataRoot != null && vipMemberDataRoot.Data != null ? vipMemberDataRoot.Data : new VipMemberDataRoot.VipMemberData();
    }

    /** The member card's level, from the VIP data, so a cached copy gives it too. */
    public int getMemberCardLevel() {
        return getVipMemberData().getVipShopMemberCard().Level;
    }

    public FullCostGift.Gift getFullCostGiftData() {
        // Null until the gift part has loaded.
        return fullCostGift != null ? fullCostGift.Data : null;
    }
}
