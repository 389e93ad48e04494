/*
 * Applies the app's elevation levels, given in dp, to views.
 */
package n4

import android.view.View
import androidx.core.view.ViewCompat

/** The app's elevation levels. */
object ElevationUtils {
    const val LevelZero = 0f
    const val LevelOne = 2f

    fun elevate(view: View, level: Float) {
        // Multiplying by density turns the dp level into pixels; LevelOne at density 3 gives 6.
        ViewCompat.setElevation(view, level * view.resources.displayMetrics.density)
    }
}
