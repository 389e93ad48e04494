package apicommon

import android.net.Uri
import g2.AppManager

/**
 * The group name is URL-encoded, and a null name sends an empty groupName.
 */
object CustomLinkUrls {
    /** The shop's relay page of a custom-link group. */
    fun buildGroupUrl(groupName: String?): String =
        "https://${AppManager.instance.webHost}/V2/VipMember/CustomLinkRelay?shopId=${AppManager.instance.shopId}&groupName=${Uri.encode(groupName.orEmpty())}"
}
