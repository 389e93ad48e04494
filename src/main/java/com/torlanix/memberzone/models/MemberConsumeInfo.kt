package com.torlanix.memberzone.models

import java.io.Serializable

/** A line of the member's other info: a custom rule's title and value, or the footer. */
class MemberConsumeInfo : Serializable {
    /**
     * Serializable with only String and Boolean fields. A new line has no title, value or type
     * until they are set.
     */
    var title: String? = null
    var value: String? = null
    var isVipMember = false
    var type: String? = null
}
