/*
 * Carries the product a scan found: its identity, whether prices may be shown, its sale page and
 * its prices per store.
 */
package com.torlanix.data.model.scan

import com.google.gson.annotations.SerializedName

data class ScanResultData(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("InternationalCode")
    val internationalCode: String,
    @SerializedName("IsShowPrice")
    val isShowPrice: Boolean,
    @SerializedName("Name")
    val name: String,
    @SerializedName("SalePage")
    val salePage: ScanResultSalePage,
    @SerializedName("StorePrices")
    val storePrices: List<StorePrice>
)
