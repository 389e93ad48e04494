/*
 * Groups priced items under one brand, forming one entry in the storePrices list of
 * ScanResultData.
 */
package com.torlanix.data.model.scan

import com.google.gson.annotations.SerializedName

data class StorePrice(
    @SerializedName("Brand")
    val brand: String,
    @SerializedName("Items")
    val items: List<Item>
)
