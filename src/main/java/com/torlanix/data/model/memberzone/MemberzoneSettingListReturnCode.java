package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The shop's member-zone settings and the order of its function rows. */
public class MemberzoneSettingListReturnCode {
    @SerializedName("ReturnCode") public String returnCode;
    @SerializedName("Data") public List<Setting> data;
    /**
     * Row names in display order; null when the answer has none.
     */
    @SerializedName("FunctionOrder") public List<String> functionOrder;

    public static class Setting {
        @SerializedName("Name") public String name;
        /**
         * False when the answer omits it.
         */
        @SerializedName("IsEnable") public boolean isEnable;
    }
}
