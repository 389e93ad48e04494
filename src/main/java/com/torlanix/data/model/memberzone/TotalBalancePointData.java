/*
 * Gson model of a point balance reply; the balance is a double under Data, with ReturnCode
 * alongside.
 */
package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;

/** The member's point balance. */
public class TotalBalancePointData {
    @SerializedName("ReturnCode") public String ReturnCode;
    @SerializedName("Data") public Balance Data;

    public static class Balance {
        @SerializedName("TotalBalancePoint") public double TotalBalancePoint;
    }
}
