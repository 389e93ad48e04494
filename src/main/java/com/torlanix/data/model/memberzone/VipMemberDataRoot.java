/*
 * Gson model of the VIP member reply: a ReturnCode and a Data object whose sections are
 * package-private fields read through getters. Most getters replace an absent section with a fresh
 * default, and several sections give their string fields empty defaults, so callers can read deep
 * values without null checks.
 */
package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** The member's VIP data: profile, shop member card, trades and the shop's custom rules. */
public class VipMemberDataRoot {
    @SerializedName("ReturnCode") public String ReturnCode;
    @SerializedName("Data") public VipMemberData Data;

    public static class VipMemberData {
        @SerializedName("VipMemberInfo") VipMemberInfo vipMemberInfo;
        @SerializedName("VipShopMemberCard") VipShopMemberCard vipShopMemberCard;
        @SerializedName("StickerPointInfo") StickerPointInfo stickerPointInfo;
        @SerializedName("TradesInfo") TradesInfo tradesInfo;
        @SerializedName("VipMember") VipMember vipMember;
        @SerializedName("VipMemberCustomRuleList") List<CustomRule> customRules;

        /**
         * Each fallback is a new object built on every call and never stored, so changes made to
         * it are lost on the next call.
         */
        public VipMemberInfo getVipMemberInfo() { return vipMemberInfo != null ? vipMemberInfo : new VipMemberInfo(); }
        public VipShopMemberCard getVipShopMemberCard() { return vipShopMemberCard != null ? vipShopMemberCard : new VipShopMemberCard(); }
        /**
         * Unlike its neighbours, this getter has no fallback and returns null when the reply lacks
         * StickerPointInfo.
         */
        public StickerPointInfo getStickerPointInfo() { return stickerPointInfo; }
        public TradesInfo getTradesInfo() { return tradesInfo != null ? tradesInfo : new TradesInfo(); }
        public VipMember getVipMember() { return vipMember != null ? vipMember : new VipMember(); }
        /**
         * An absent rule list becomes a new empty ArrayList, so a loop over it runs zero times.
         */
        public List<CustomRule> getVipMemberCustomRuleList() { return customRules != null ? customRules : new ArrayList<>(); }
    }

    public static class VipMemberInfo {
        /**
         * These empty-string defaults hold when a key is missing, because Gson builds the object
         * with its no-argument constructor before filling in the keys that are present.
         */
        @SerializedName("Name") public String Name = "";
        @SerializedName("MemberCode") public String MemberCode = "";
        @SerializedName("EInvoiceCarrier") public String EInvoiceCarrier = "";
    }

    public static class VipShopMemberCard {
        @SerializedName("Level") public int Level;
        @SerializedName("Name") public String Name = "";
    }

    public static class StickerPointInfo {
        @SerializedName("Count") public int Count;
    }

    public static class TradesInfo {
        @SerializedName("TradesCount") public int TradesCount;
        @SerializedName("TradesSum") public double TradesSum;
        @SerializedName("LastTradesDataUpdatedDateTime") String lastUpdated = "";

        public String getLastTradesDataUpdatedDateTime() { return lastUpdated; }
    }

    public static class VipMember {
        @SerializedName("StatusTypeDef") String statusTypeDef = "";

        public String getStatusTypeDef() { return statusTypeDef; }
    }

    public static class CustomRule {
        @SerializedName("RuleTitle") String ruleTitle;
        @SerializedName("RuleValue") String ruleValue;

        public String getRuleTitle() { return ruleTitle; }
        public String getRuleValue() { return ruleValue; }
    }
}
