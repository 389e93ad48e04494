package com.torlanix.data.model

/** A push notification's payload: what it targets and the value for that target. */
data class NotifyMessage(
    val TargetType: String?,
    val CustomField1: String,
)
