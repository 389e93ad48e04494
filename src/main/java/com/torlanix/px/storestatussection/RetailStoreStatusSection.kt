/*
 * Inflates its own view binding into this layout and, only outside the layout editor, starts
 * hidden and sends taps to a ContextClickListener built from the context and the value 1.
 */
package com.torlanix.px.storestatussection

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.RetailStoreStatusSectionViewBinding
import extensions.layoutInflater
import listeners.ContextClickListener

class RetailStoreStatusSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {

    private val binding: RetailStoreStatusSectionViewBinding

    init {
        binding = RetailStoreStatusSectionViewBinding.inflate(context.layoutInflater, this, true)

        if (!isInEditMode) {
            visibility = GONE
            setOnClickListener(ContextClickListener(context, 1))
        }
    }
}
