/*
 * Gson-parsed response with a ReturnCode-typed code, a message and an optional nested Data record.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so the class can be constructed with no arguments.
 */
data class MemberRegisterPresent(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: Data? = null
) {
    data class Data(
        @SerializedName("DisplayName")
        val displayName: String?,
        @SerializedName("HasECoupon")
        val hasECoupon: Boolean?,
        @SerializedName("HasPoint")
        val hasPoint: Boolean?
    )
}
