/*
 * Gson model of the shop's custom link list: each Link has a title, a group, an enabled flag and
 * the names of the positions where it appears.
 */
package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The shop's custom links, each shown where its position toggles say. */
public class VipMemberDisplayLink {
    @SerializedName("ReturnCode") public String returnCode;
    @SerializedName("Data") public List<Link> data;

    public static class Link {
        @SerializedName("Title") public String title;
        /**
         * Package-private, so code outside this package reads it through getGroupName.
         */
        @SerializedName("GroupName") String groupName;
        @SerializedName("IsEnable") public boolean isEnable;
        @SerializedName("PositionToggles") public List<String> positionToggles;

        public String getGroupName() { return groupName; }
    }
}
