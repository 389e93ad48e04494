package productcard

import android.widget.TextView
import com.torlanix.R
import soldout.SoldOutActionType

/** The sold-out label's text for a sold-out action. */
object SoldOutTextHelper {
    fun bind(view: TextView, type: SoldOutActionType) {
        // Only Restock shows the restocking text; every other type shows sold out.
        view.setText(if (type == SoldOutActionType.Restock) R.string.product_restocking else R.string.product_sold_out)
    }
}
