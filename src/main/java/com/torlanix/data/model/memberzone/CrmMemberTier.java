package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;

/** The member's CRM tier and the amount to the next one. */
public class CrmMemberTier {
    @SerializedName("ReturnCode") public String ReturnCode;
    /**
     * Null when the answer has no Data.
     */
    @SerializedName("Data") public Tier Data;

    public static class Tier {
        @SerializedName("TierName") public String TierName;
        @SerializedName("NextTierName") public String NextTierName;
        /**
         * A double, so fractional amounts parse; it stays 0 when absent.
         */
        @SerializedName("AmountToNextTier") public double AmountToNextTier;
    }
}
