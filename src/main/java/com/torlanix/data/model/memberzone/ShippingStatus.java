package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;

/** How many of the member's orders wait to ship or are on the way. */
public class ShippingStatus {
    /**
     * Starts with zero counts, so a missing Data reads as nothing pending. An explicit null still
     * replaces it.
     */
    @SerializedName("Data") public Counts Data = new Counts();

    public static class Counts {
        @SerializedName("WaitingToShip") public int WaitingToShip;
        @SerializedName("Shipping") public int Shipping;
    }
}
