/*
 * Carries a page type and an optional address book id between screens, writing them into a Bundle
 * under fixed keys and rebuilding the object from the same keys.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import base.get
import base.getOrNull
import base.put
import navargs.NavArgs

data class AddressBookWebFragmentArgs(
    val pageType: String,
    val addressBookId: Long?
) : NavArgs {
    override fun toBundle(): Bundle = Bundle().also {
        put(String::class.java, it, pageType, "pageType")
        // A null id is left out of the bundle.
        if (addressBookId != null) {
            put(Long::class.java, it, addressBookId, "addressBookId")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AddressBookWebFragmentArgs(
            bundle.get(String::class.java, "pageType"),
            bundle.getOrNull(Long::class.java, "addressBookId")
        )
    }
}
