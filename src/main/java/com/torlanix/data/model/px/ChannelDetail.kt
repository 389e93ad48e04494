/*
 * Gson-parsed channel entry whose eight properties are all nullable: type, display text, page
 * code, address flag, icon, action type, and selected and unselected colours, each mapped from a
 * matching PascalCase JSON key.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class ChannelDetail(
    @SerializedName("TypeDef")
    val typeDef: String?,
    @SerializedName("DisplayText")
    val displayText: String?,
    @SerializedName("PageCode")
    val pageCode: String?,
    @SerializedName("IsShowAddress")
    val isShowAddress: Boolean?,
    @SerializedName("Icon")
    val icon: String?,
    @SerializedName("ActionType")
    val actionType: String?,
    @SerializedName("SelectedColor")
    val selectedColor: String?,
    @SerializedName("NotSelectedColor")
    val notSelectedColor: String?
)
