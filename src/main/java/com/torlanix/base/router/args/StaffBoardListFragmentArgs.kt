/*
 * Passes an optional string array through a Bundle under the key brandData, and overrides equality
 * so that two instances holding equal arrays match, which the generated data class methods would
 * not do.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import base.getOrNull
import base.put
import navargs.NavArgs

data class StaffBoardListFragmentArgs(
    val brandData: Array<String>? = null
) : NavArgs {
    override fun toBundle(): Bundle = Bundle().also {
        put(Array<String>::class.java, it, brandData, "brandData")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = StaffBoardListFragmentArgs(
            bundle.getOrNull(Array<String>::class.java, "brandData")
        )
    }

    // The array is compared and hashed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as StaffBoardListFragmentArgs
        // Two null arrays count as equal; a null array against a non-null one does not.
        return brandData.contentEquals(other.brandData)
    }

    override fun hashCode(): Int = brandData.contentHashCode()
}
