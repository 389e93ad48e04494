/*
 * Gson-parsed response to an address book removal, carrying only a return code and a message.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class AddressBookRemove(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?
)
