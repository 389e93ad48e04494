package navargs

import android.os.Bundle

/** Typed screen arguments: written with [toBundle], read back by a static fromBundle (NavArgsLazy). */
interface NavArgs : androidx.navigation.NavArgs {
    /**
     * The bundle's keys must match what fromBundle reads back.
     */
    fun toBundle(): Bundle
}
