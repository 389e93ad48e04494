/*
 * Gson-parsed list of locations under a nullable Data key, where each entry pairs an integer id
 * and distance with a name.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class ArrangeableLocations(
    @SerializedName("Data")
    val data: List<ArrangeableLocation>?
) {
    data class ArrangeableLocation(
        @SerializedName("LocationId")
        val locationId: Int,
        @SerializedName("LocationName")
        val locationName: String,
        @SerializedName("Distance")
        val distance: Int
    )
}
