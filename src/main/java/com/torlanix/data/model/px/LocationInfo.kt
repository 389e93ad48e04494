package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/** The address at a device location and the retail store that delivers there. */
data class LocationInfo(
    @SerializedName("LocationId") val locationId: Int,
    @SerializedName("LocationName") val locationName: String,
    @SerializedName("FullAddress") val fullAddress: String,
)
