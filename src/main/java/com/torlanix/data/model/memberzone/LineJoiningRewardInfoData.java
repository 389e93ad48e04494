package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;

/** What the member gets for binding LINE. */
public class LineJoiningRewardInfoData {
    /**
     * When absent, Point stays 0 and ECouponName stays null.
     */
    @SerializedName("Point") public int Point;
    @SerializedName("ECouponName") public String ECouponName;
}
