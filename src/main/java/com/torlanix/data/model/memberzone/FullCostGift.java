package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;

/** The shop's spend-and-get gift, with what the member still has to spend. */
public class FullCostGift {
    @SerializedName("Data") public Gift Data;

    public static class Gift {
        @SerializedName("Title") public String Title;
        /**
         * Stays 0 when absent, the same as nothing left to spend.
         */
        @SerializedName("AmountLeft") public double AmountLeft;
    }
}
