package com.torlanix.base.postnotification

/** What the notification-permission dialog explains: asking for it, or turning it on in settings. */
enum class PostNotificationType {
    REQUEST,
    TO_SETTING,
}
