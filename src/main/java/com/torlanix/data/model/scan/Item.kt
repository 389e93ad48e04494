/*
 * Holds one priced entry from a scan reply, filled by Gson from capitalized JSON keys.
 */
package com.torlanix.data.model.scan

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Item(
    @SerializedName("Price")
    val price: BigDecimal?,
    @SerializedName("Title")
    val title: String,
    @SerializedName("PricePrefix")
    val pricePrefix: String?
)
