/*
 * Gson model of the shop's member card levels: Data.LevelNames lists the level names.
 */
package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The shop's member card levels. */
public class CrmShopMemberCard {
    @SerializedName("Data") public Cards Data;

    public static class Cards {
        @SerializedName("LevelNames") public List<String> LevelNames;
    }
}
