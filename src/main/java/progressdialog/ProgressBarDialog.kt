package progressdialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A modal spinner shown while the screen waits for an answer. */
class ProgressBarDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        // Not cancelable: back presses and outside taps leave it showing until code dismisses it.
        setCancelable(false)
    }
}
