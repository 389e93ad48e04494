/*
 * Round-trips one required URL string through a Bundle under the key extraUrl, so the value
 * toBundle writes is the one fromBundle returns.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import base.get
import base.put
import navargs.NavArgs

data class PxWebFragmentArgs(
    val extraUrl: String,
) : NavArgs {
    override fun toBundle(): Bundle = Bundle().also {
        put(String::class.java, it, extraUrl, "extraUrl")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PxWebFragmentArgs(
            bundle.get(String::class.java, "extraUrl"),
        )
    }
}
