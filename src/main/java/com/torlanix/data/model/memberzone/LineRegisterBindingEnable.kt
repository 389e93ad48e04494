/*
 * Gson-parsed response that carries a return code, a message and one Boolean result under Data.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class LineRegisterBindingEnable(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: Boolean
)
