/*
 * Shows a price and, below it, a struck-through suggested price that appears only when it is
 * higher. bindPrice formats both amounts and toggles the second view.
 */
package com.torlanix.product.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.math.BigDecimal

/** A product's price, with its suggested price struck through when it is higher. */
class ProductPriceView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val priceTextView = TextView(context).also { addView(it) }
    val suggestPriceTextView = TextView(context).also {
        it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        addView(it)
    }

    fun bindPrice(price: BigDecimal, suggestPrice: BigDecimal?) {
        // stripTrailingZeros then toPlainString keeps the amount out of exponent form. For
        // example, 120.50 becomes "$120.5", and 100.00 (which would otherwise be 1E+2) becomes
        // "$100".
        priceTextView.text = "$" + price.stripTrailingZeros().toPlainString()
        // Equal prices also hide the suggested price, because the comparison is strictly greater.
        val showSuggest = suggestPrice != null && suggestPrice > price
        suggestPriceTextView.visibility = if (showSuggest) View.VISIBLE else View.GONE
        // The suggested price cannot be null here, because showSuggest already checked it.
        if (showSuggest) suggestPriceTextView.text = "$" + suggestPrice!!.stripTrailingZeros().toPlainString()
    }
}
