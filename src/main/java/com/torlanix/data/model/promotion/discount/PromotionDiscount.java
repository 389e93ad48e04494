/*
 * Gson model of a promotion list: Data holds promotions, and each is read for its Title only.
 */
package com.torlanix.data.model.promotion.discount;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Promotions kept for the member's tier. */
public class PromotionDiscount {
    @SerializedName("Data") public List<Promotion> Data;

    public static class Promotion {
        @SerializedName("Title") public String Title;
    }
}
