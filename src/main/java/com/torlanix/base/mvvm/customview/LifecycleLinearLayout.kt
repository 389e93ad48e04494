/*
 * Drives its own lifecycle from window attachment: RESUMED once attached, back to CREATED once
 * detached.
 */
package com.torlanix.base.mvvm.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** A LinearLayout whose lifecycle runs while it is on screen; child views that observe lifecycles follow it. */
open class LifecycleLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Only children that are lifecycle observers register; one added while attached is brought
        // straight up to RESUMED by the registry.
        if (child is LifecycleObserver) registry.addObserver(child)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        // Lowered before the superclass detaches, so observers stop while the view is still
        // attached.
        registry.currentState = Lifecycle.State.CREATED
        super.onDetachedFromWindow()
    }
}
