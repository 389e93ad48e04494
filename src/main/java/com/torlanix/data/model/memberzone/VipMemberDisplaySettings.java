/*
 * Gson model of the member-zone display toggles under Data, which gets its own defaults when the
 * key is absent.
 */
package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;

/** Which parts of the member zone the shop shows. */
public class VipMemberDisplaySettings {
    @SerializedName("ReturnCode") public String ReturnCode;
    @SerializedName("Data") public Settings Data = new Settings();

    public static class Settings {
        /**
         * The one toggle that defaults to true: a reply without it still shows the member info,
         * while the other primitive flags default to false.
         */
        @SerializedName("IsShowVipMemberInfo") public boolean IsShowVipMemberInfo = true;
        @SerializedName("IsEnableNFT") public boolean IsEnableNFT;
        @SerializedName("IsShowPointSwapEntry") public boolean isShowPointSwapEntry;
        @SerializedName("IsShowLoyaltyPointInfo") public boolean IsShowLoyaltyPointInfo;
        @SerializedName("IsShowPointExchangeECoupon") public boolean IsShowPointExchangeECoupon;
        @SerializedName("IsShowQuestionInsert") public boolean isShowQuestionInsert;
        @SerializedName("IsShowAddressBook") public boolean isShowAddressBook;
        @SerializedName("IsShowCreditCard") public boolean isShowCreditCard;
        /**
         * Boxed, so a missing key leaves null, which is distinct from an explicit false.
         */
        @SerializedName("IsShowChangePassword") public Boolean isShowChangePassword;
    }
}
