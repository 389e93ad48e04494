/*
 * Gson-parsed wrapper that holds one nullable full-address string, read from the FullAddress key.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class AddressComponents(
    @SerializedName("FullAddress")
    val fullAddress: String?,
)
