package common

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A screen that may take the back press itself (true: consumed). */
interface BackPressHandler {
    fun dispatchBackPressed(): Boolean
}

/** Shows the backend's texts: blanks trimmed and runs of spaces made one. */
object TextFormatter {
    /**
     * Example: "  a \n\t b  " becomes "a b".
     */
    fun format(text: String): String = text.trim().replace(Regex("\\s+"), " ")
}

/** A one-text row of the select-store lists. */
class TextRowHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /**
     * These are raw pixels, not dp.
     */
    setPadding(36, 30, 36, 30)
}) {
    val text = itemView as TextView
}
