/*
 * Shows an animated cart quantity stepper that widens from a 32dp pill to controlViewWidth when
 * expanded and shrinks back when collapsed, with plus and minus buttons bounded by zero and
 * sellingQty. expand starts a four-second dismiss timer whose finish calls the dismiss listener
 * and then collapse. Each button press goes through notifyQtyChanged, which recolours the plus
 * button, rewrites the text and reports the new quantity. A transparent overlay region is
 * stretched to full width while expanded and held at 48dp otherwise. Callers set sellingQty and
 * controlViewWidth before expand, and both timers are cancelled when the view leaves the window.
 */
package com.torlanix.category.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import category.R
import databinding.ProductCartQtyControlViewLayoutBinding
import display.dpToPx
import ktx.layoutInflater
import qtycontrol.CollapseTimer
import base.R as BaseR

class ProductCartQtyControlView : ConstraintLayout {

    /**
     * Upper bound for currentQty; when it is zero, expand does not seed the quantity to one.
     */
    var sellingQty: Int = 0
    /**
     * Target width in pixels of the expand animation and start width of the collapse animation.
     */
    var controlViewWidth: Int = 0
    private val binding: ProductCartQtyControlViewLayoutBinding

    var currentQty: Int = INITIAL_STATE
        set(value) {
            binding.productCartQty.setText(value.toString())
            field = value
        }

    private var qtyChangeListener: ((qty: Int) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    private var dismissTimer: CountDownTimer? = null
    private var collapseTimer: CountDownTimer? = null

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        // Inflated unattached and then added explicitly, giving the root that the binding is bound
        // to.
        val root = context.layoutInflater.inflate(
            R.layout.product_cart_qty_control_view_layout,
            this,
            false
        ).also {
            addView(it)
        }
        // Inside this apply the unqualified view properties resolve to the control itself, so it
        // starts hidden, clickable and focusable, with the overlay at 48dp and the controls
        // hidden.
        binding = ProductCartQtyControlViewLayoutBinding.bind(root).apply {
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
            visibility = GONE
            invalidRegion.layoutParams.width = dpToPx(48f)
            controllerLayout.visibility = View.GONE

            increase.setOnClickListener {
                // sellingQty is the upper bound; the button's colour shows when it is reached.
                if (currentQty >= sellingQty) return@setOnClickListener
                currentQty++
                notifyQtyChanged()
            }

            reduce.setOnClickListener {
                // INITIAL_STATE (0) is the lower bound.
                if (currentQty <= INITIAL_STATE) return@setOnClickListener
                currentQty--
                notifyQtyChanged()
            }
        }
    }

    /**
     * Uses the current display metrics; the Int result feeds layout widths and the animators.
     */
    fun dpToPx(dp: Float) = dp.dpToPx(resources.displayMetrics)

    /**
     * Uses the same bound as the increase click handler: with sellingQty 3, quantities 0 to 2 get
     * the enabled colour and 3 gets the disabled one.
     */
    private fun updateIncreaseButton() {
        if (currentQty < sellingQty) {
            setEnableStatus(binding.increase)
        } else {
            setDisableStatus(binding.increase)
        }
    }

    fun collapse() {
        // Does nothing while the whole view is gone.
        if (visibility == GONE) return

        val valueAnim = ValueAnimator.ofInt(controlViewWidth, dpToPx(32f))
        valueAnim.duration = 200
        valueAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.increase.visibility = GONE
                binding.reduce.visibility = GONE
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnim.addUpdateListener {
            val value = it.animatedValue as Int
            // Runs on every frame, keeping the overlay at 48dp while the controls shrink.
            setOverlayExpandStatus(false)
            binding.controllerLayout.layoutParams.width = value
            binding.controllerLayout.requestLayout()
        }
        // A second listener; once the width reaches 32dp it restarts the collapse timer,
        // cancelling any earlier one, and hides the controls layout.
        valueAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                collapseTimer?.cancel()
                collapseTimer = CollapseTimer(this@ProductCartQtyControlView).apply { start() }

                binding.controllerLayout.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnim.start()
        // Stops a pending dismiss countdown so that, after a collapse from outside, it does not
        // call the dismiss listener and collapse again.
        dismissTimer?.cancel()
    }

    fun expand(consumeTapRectInParent: ((rect: Rect) -> Unit)?) {
        // Does nothing while the view is already shown.
        if (visibility == VISIBLE) return

        var isInit = false
        // Reads the quantity from the text, treating unparsable text as 0; with text 0 and
        // sellingQty 5 the quantity becomes 1, and isInit defers the listener call until the
        // animation ends.
        val qtyText = binding.productCartQty.text.toString().toIntOrNull() ?: 0
        if (qtyText == 0 && sellingQty != 0) {
            currentQty = 1
            binding.productCartQty.text = currentQty.toString()
            isInit = true
        }
        updateIncreaseButton()

        startDismissTimer()

        // The overlay goes full width before the animation starts.
        setOverlayExpandStatus(true)

        val valueAnim = ValueAnimator.ofInt(dpToPx(32f), controlViewWidth)
        valueAnim.duration = 200
        valueAnim.interpolator = AccelerateInterpolator()
        valueAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The view becomes visible here, which also makes a repeated expand return early;
                // the buttons stay hidden until the width animation finishes.
                visibility = VISIBLE
                binding.controllerLayout.visibility = VISIBLE
                binding.increase.visibility = GONE
                binding.reduce.visibility = GONE
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnim.addUpdateListener {
            val value = it.animatedValue as Int
            binding.controllerLayout.layoutParams.width = value
            binding.controllerLayout.requestLayout()
        }
        valueAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                binding.increase.visibility = VISIBLE
                binding.reduce.visibility = VISIBLE

                // Report the on-screen bounds of the controls to the caller
                val location = intArrayOf(0, 0)
                // Window coordinates, so the rect handed to the caller is in the window's space
                // rather than this view's.
                binding.controllerLayout.getLocationInWindow(location)
                val x = location[0]
                val y = location[1]
                val rect = Rect(x, y, x + binding.controllerLayout.width, y + binding.controllerLayout.height)
                consumeTapRectInParent?.invoke(rect)
                // Only a seeded quantity is reported here; an existing nonzero quantity is not
                // sent again.
                if (isInit) {
                    notifyQtyChanged()
                }
            }

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        valueAnim.start()
    }

    private fun setOverlayExpandStatus(isExpand: Boolean) {
        val layoutParams = binding.invalidRegion.layoutParams
        layoutParams.width = if (isExpand) LayoutParams.MATCH_PARENT else dpToPx(48f)
        binding.invalidRegion.requestLayout()
    }

    private fun setEnableStatus(view: TextView) {
        view.setTextColor(view.context.getColor(BaseR.color.cms_color_white))
    }

    private fun setDisableStatus(view: TextView) {
        view.setTextColor(Color.parseColor("#D8D8D8"))
    }

    fun startDismissTimer() {
        dismissTimer?.cancel()
        // Four seconds with one-second ticks that do nothing; calling again cancels the old timer
        // and restarts the full countdown.
        dismissTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                dismissListener?.invoke()
                collapse()
            }
        }.apply {
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops pending timers so they do not act on a detached view.
        dismissTimer?.cancel()
        collapseTimer?.cancel()
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    fun setQtyChangeListener(listener: (qty: Int) -> Unit) {
        qtyChangeListener = listener
    }

    private fun notifyQtyChanged() {
        updateIncreaseButton()
        binding.productCartQty.text = currentQty.toString()
        qtyChangeListener?.invoke(currentQty)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
