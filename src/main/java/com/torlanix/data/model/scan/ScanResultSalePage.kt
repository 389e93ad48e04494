/*
 * Holds the sale page details for a scanned product: required content and an optional link.
 */
package com.torlanix.data.model.scan

import com.google.gson.annotations.SerializedName

data class ScanResultSalePage(
    @SerializedName("Link")
    val link: String?,
    @SerializedName("Content")
    val content: String
)
