/*
 * Defines the shapes of the retail-store responses, which Gson fills from JSON. The list responses
 * keep their entries under the key "Data", while the other fields are matched by their Kotlin
 * names.
 */
package com.torlanix.retrofit

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.px.AddressComponents
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/** The retail-store calls' answers (cities with their areas, stores, address matches, stock). */
data class RetailStoreArea(val id: Int, val name: String)
data class RetailStoreCity(val id: Int, val name: String, val areas: List<RetailStoreArea>)
data class RetailStoreCities(@SerializedName("Data") val data: List<RetailStoreCity>)
data class RetailStores(@SerializedName("Data") val data: List<RetailStoreWrapper>)
data class AddressMatches(@SerializedName("Data") val data: List<AddressComponents>)
data class AddressBook(val id: Long, val name: String, val address: String)
data class AddressBooks(@SerializedName("Data") val data: List<AddressBook>)
data class StoreStock(val storeId: Int, val storeName: String, val qty: Int, val distance: Int)
/**
 * Carries the current store's quantity and closed flag, together with stock entries for other
 * stores.
 */
data class NearbyStocks(val storeName: String, val currentQty: Int, val currentStoreClosed: Boolean, val stocks: List<StoreStock>)
