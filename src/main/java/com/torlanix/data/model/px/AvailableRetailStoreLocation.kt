/*
 * Response that pairs a return code with a nullable LocationInfo read from the JSON Data key.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class AvailableRetailStoreLocation(
    @SerializedName("Data")
    val locationInfo: LocationInfo?,
    @SerializedName("ReturnCode")
    val returnCode: String
)
