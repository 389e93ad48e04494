package com.torlanix.thirdpartysdk

import g2.AppManager

/** Which outside SDKs this app turns on (settings). */
object ThirdPartySdk {
    /**
     * Asks AppManager for the config on every call; nothing is kept here.
     */
    fun isQGraphEnabled(): Boolean = AppManager.getAppConfig().qGraphEnabled
}
