/*
 * Drives a trades-order reminder that switches between an expanded and a collapsed layout,
 * following the lifecycle of the activity that hosts it. Each mode change goes through updateMode,
 * which saves the mode to a view model that is created lazily and scoped to the activity. An
 * isAnimating flag lets only one transition run at a time. Calls to refreshReminder are posted to
 * expandLayout, so they run only after the work already queued for that view. Both binding and
 * viewFrom must be assigned before updateMode, the show methods or trackDeliveryTrades are used.
 */
package com.torlanix.px.tradesorder

import analytics.AnalyticsTracker
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.R
import app.TradesOrderReminderHost
import databinding.TradesOrderReminderBinding
import device.DeviceHelper
import reminder.FadeOutAnimatorListener
import reminder.TradesOrderReminderRepository
import reminder.TradesOrderReminderViewModel
import reminder.TradesOrderReminderViewModelFactory

class TradesOrderReminderController(
    val activity: FragmentActivity,
    val lifecycleOwner: LifecycleOwner,
) : DefaultLifecycleObserver {

    /**
     * Must be assigned before any method that reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TradesOrderReminderBinding

    /**
     * Sent as the fourth argument of every analytics event from trackDeliveryTrades.
     */
    lateinit var viewFrom: String

    fun notifyActivityHidden() {
        // An activity that does not implement the host interface gets no callback.
        if (activity is TradesOrderReminderHost) {
            activity.onTradesOrderReminderHidden()
        }
    }

    fun resetViewPosition() {
        // Posting defers the refresh until the view's pending layout and queued work have run.
        binding.expandLayout.post { getViewModel().refreshReminder(false) }
    }

    /**
     * Scoped to the activity's ViewModelStore, so every provider on the same activity that asks
     * for this class gets the same instance.
     */
    val viewModelLazy = lazy {
        ViewModelProvider(
            activity,
            TradesOrderReminderViewModelFactory(TradesOrderReminderRepository(activity)),
        ).get(TradesOrderReminderViewModel::class.java)
    }

    fun getViewModel(): TradesOrderReminderViewModel {
        return viewModelLazy.value
    }

    /**
     * The receiver string becomes the event's third argument, and the category comes from a string
     * resource.
     */
    fun String.trackDeliveryTrades() {
        val tracker = AnalyticsTracker.getInstance()
        val category = activity.getString(R.string.fa_retail_store_delivery_trades_order)
        tracker.sendEvent(category, null, this, viewFrom, null, null)
    }

    /**
     * Set true when updateMode starts, and set false again by its early returns, by Dismiss, and
     * when the collapse fade ends.
     */
    var isAnimating = false
    fun updateMode(mode: ReminderMode) {
        // A request made during a transition is dropped entirely, so its mode is not saved.
        if (isAnimating) {
            return
        }

        isAnimating = true

        // The mode is saved before the visibility checks, so a request that changes nothing on
        // screen is still stored.
        getViewModel().saveMode(mode)

        when (mode) {
            ReminderMode.Expand -> {
                if (binding.expandLayout.visibility == View.VISIBLE) {
                    isAnimating = false
                    return
                }

                // With the collapsed view showing, it fades to alpha 0 over 150 ms, and the fade's
                // listener receives this controller and a reference to showExpandView.
                if (binding.collapseLayout.visibility == View.VISIBLE) {
                    (this::showExpandView).also { showExpandView ->
                        ObjectAnimator.ofFloat(binding.collapseLayout, View.ALPHA, 0f)
                            .also { fade ->
                                fade.interpolator = LinearInterpolator()
                                fade.duration = 150
                                fade.addListener(FadeOutAnimatorListener(this, showExpandView))
                                fade.start()
                            }
                    }
                } else {
                    showExpandView()
                }
            }
            ReminderMode.Collapse -> {
                if (binding.collapseLayout.visibility == View.VISIBLE) {
                    isAnimating = false
                    return
                }

                if (binding.expandLayout.visibility == View.VISIBLE) {
                    (this::showCollapseView).also { showCollapseView ->
                        binding.expandLayout.post { showCollapseView() }
                    }
                } else {
                    showCollapseView()
                }
            }
            ReminderMode.Dismiss -> {
                isAnimating = false
                // The refresh is posted before both views are hidden, so it runs after they have
                // already become GONE.
                if (binding.expandLayout.visibility == View.VISIBLE) {
                    binding.expandLayout.post { getViewModel().refreshReminder(false) }
                }

                binding.expandLayout.visibility = View.GONE
                binding.collapseLayout.visibility = View.GONE
            }
            else -> {}
        }
    }

    fun showCollapseView() {
        ObjectAnimator.ofFloat(
            binding.collapseLayout,
            View.ALPHA,
            0f,
            1f,
        ).also { fade ->
            fade.duration = 150
            fade.interpolator = LinearInterpolator()

            // Making the view visible at the start lets the fade from 0 to 1 actually show.
            fade.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    binding.collapseLayout.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            },)

            // Ending the fade clears the guard, so the next updateMode call is accepted.
            fade.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    isAnimating = false
                }
                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            },)

            fade.start()
        }
    }

    fun showExpandView() {
        // This branch covers an expanded view that has not been shown or moved yet. INVISIBLE lets
        // it be measured without being drawn, and the refresh then runs with true.
        if (binding.expandLayout.visibility == View.GONE &&
            binding.expandLayout.translationY == 0f
        ) {
            // 先設為 INVISIBLE，待 layout 完成後再處理

            binding.expandLayout.visibility = View.INVISIBLE

            binding.expandLayout.post { getViewModel().refreshReminder(true) }
        } else {
            resetViewPosition()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The flag is cleared before the view model is told about the pause.
        this@TradesOrderReminderController.isResumed = false
        getViewModel().onPause()
    }

    var isResumed = false
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        isResumed = true

        // On an unsupported device, the host activity is reset first and then told that the
        // reminder is hidden.
        if (DeviceHelper.isSupported()) {
            getViewModel().refreshReminder(false)
        } else {
            if (activity is TradesOrderReminderHost) {
                activity.resetTradesOrderReminder()
            }
            notifyActivityHidden()
        }
    }
}
