/*
 * A radio button that holds the filter option it stands for, so a checked button can return that
 * option.
 */
package orderfilter

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import model.OrderFilterItem

/** A radio button that carries its filter option. */
class OrderRadioButton(context: Context, attrs: AttributeSet?, styleRes: Int) : RadioButton(context, attrs, 0, styleRes) {
    /**
     * Null until setData is called; getData then returns it.
     */
    private var data: OrderFilterItem? = null

    fun setData(item: OrderFilterItem) { data = item }

    fun getData(): OrderFilterItem? = data

    /**
     * Sets only the shown label and leaves the held option unchanged.
     */
    fun setButtonText(text: String) { this.text = text }
}
