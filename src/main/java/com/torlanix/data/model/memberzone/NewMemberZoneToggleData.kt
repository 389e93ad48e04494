/*
 * Gson response wrapper that holds the nullable ReturnCode field from JSON.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class NewMemberZoneToggleData(
    @SerializedName("ReturnCode")
    val returnCode: NewMemberZoneToggleReturnCode? // 傳回代碼
)
