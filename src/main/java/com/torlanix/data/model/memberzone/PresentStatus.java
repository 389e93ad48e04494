package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;

/** Whether a present (open-card, birthday) waits for the member, and what it is. */
public class PresentStatus {
    @SerializedName("Message") public String Message;
    /**
     * Null when the answer has no Data.
     */
    @SerializedName("Data") public Present Data;

    public static class Present {
        /**
         * False when the answer omits it.
         */
        @SerializedName("EnablePresentBtn") public boolean EnablePresentBtn;
        @SerializedName("SourceId") public String SourceId;
        @SerializedName("SourceType") public String SourceType;
    }
}
