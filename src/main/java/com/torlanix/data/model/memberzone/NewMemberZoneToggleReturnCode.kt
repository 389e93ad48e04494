/*
 * Gson maps the ReturnCode strings API0001, API0002 and API0003 onto these constants through
 * @SerializedName.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

enum class NewMemberZoneToggleReturnCode {
    @SerializedName("API0001")
    API0001,

    @SerializedName("API0002")
    API0002,

    @SerializedName("API0003")
    API0003
}
