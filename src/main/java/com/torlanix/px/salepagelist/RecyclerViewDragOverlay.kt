/*
 * A ConstraintLayout that watches vertical drags over its RecyclerView and takes over the gesture
 * once the list can scroll no further in the drag direction. onInterceptTouchEvent records the
 * pointer and start Y on down and runs handleDrag on each move. Once edgeReached turns true it
 * returns true, so the remaining events come to onTouchEvent. There the drag distance goes to the
 * top or bottom dragging listener, and a finish listener runs on release. recyclerView must be
 * assigned first; until it is, edgeReached never becomes true and nothing is intercepted.
 */
package com.torlanix.px.salepagelist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.absoluteValue

class RecyclerViewDragOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Y of the down event in this view's coordinates, and the origin of every drag distance. A
     * positive distance means the finger moved down.
     */
    var touchStartY = 0f
    /**
     * Set only by handleDrag, and cleared on every down, up and cancel, so each gesture starts
     * fresh.
     */
    var edgeReached = false
    var activePointerId = MotionEvent.INVALID_POINTER_ID

    lateinit var recyclerView: RecyclerView

    private var onTopDragging: ((Float) -> Unit)? = null
    private var onBottomDragging: ((Float) -> Unit)? = null

    private var onTouchDown: ((Float, Float) -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Gets raw screen coordinates, before any pointer checks.
                onTouchDown?.invoke(ev.rawX, ev.rawY)

                edgeReached = false
                activePointerId = ev.getPointerId(0)

                val pointerIndex = ev.findPointerIndex(activePointerId)
                // On this early return touchStartY keeps its value from the previous gesture.
                if (pointerIndex < 0) return false

                touchStartY = ev.getY(pointerIndex)
            }
            MotionEvent.ACTION_MOVE -> {

                if (activePointerId == MotionEvent.INVALID_POINTER_ID) return false

                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) return false

                val y = ev.getY(pointerIndex)
                val dragDistance = y - touchStartY

                handleDrag(dragDistance)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                edgeReached = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }
        }

        // Returning true takes the gesture away from the RecyclerView; the framework then sends it
        // a cancel.
        return edgeReached
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // touchStartY is not set here, so the value recorded during interception stays the
                // origin.
                activePointerId = ev.getPointerId(0)
                edgeReached = false
            }

            MotionEvent.ACTION_MOVE -> {

                if (activePointerId == MotionEvent.INVALID_POINTER_ID) return false

                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) return false

                val y = ev.getY(pointerIndex)
                val dragDistance = y - touchStartY

                handleDrag(dragDistance)

                // Until an edge is reached, moves are not consumed.
                if (!edgeReached) return false

                // Example: start at 100 and now at 160 gives +60, which goes to the top listener;
                // now at 40 gives -60, which goes to the bottom listener.
                if (dragDistance > 0) {
                    onTopDragging?.invoke(dragDistance)
                } else if (dragDistance < 0) {
                    onBottomDragging?.invoke(dragDistance)
                }
            }

            MotionEvent.ACTION_UP -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) return false

                val y = ev.getY(pointerIndex)
                val dragDistance = y - touchStartY

                if (edgeReached) {
                    // Stops ancestors from taking the release once the edge drag is in progress.
                    parent.requestDisallowInterceptTouchEvent(true)

                    if (dragDistance > 0) {
                        onTopDragFinish?.invoke()
                    } else if (dragDistance < 0) {
                        onBottomDragFinish?.invoke()
                    }
                }

                edgeReached = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
                return false
            }

            MotionEvent.ACTION_CANCEL -> {
                return false
            }
        }

        // Consuming the down event makes this view receive the rest of the gesture.
        return true
    }

    fun handleDrag(dragDistance: Float) {
        // With a slop of 24px, a 20px drag changes nothing, and a 30px downward drag with the list
        // at its top sets edgeReached.
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        // Once set, the flag stays true for the gesture, because later calls skip the check.
        if (this::recyclerView.isInitialized && dragDistance.absoluteValue > touchSlop && !edgeReached) {
            // 下推，回到頂部
            if (dragDistance > 0 && !recyclerView.canScrollVertically(-1)) edgeReached = true
            // 上推，到底部
            if (dragDistance < 0 && !recyclerView.canScrollVertically(1)) edgeReached = true
        }
    }

    private var onTopDragFinish: (() -> Unit)? = null

    private var onBottomDragFinish: (() -> Unit)? = null

    fun setTopDraggingListener(listener: (Float) -> Unit) {
        onTopDragging = listener
    }

    fun setBottomDraggingListener(listener: (Float) -> Unit) {
        onBottomDragging = listener
    }

    fun setOnTopDragFinishListener(listener: () -> Unit) {
        onTopDragFinish = listener
    }

    fun setOnBottomDragFinishListener(listener: () -> Unit) {
        onBottomDragFinish = listener
    }

    fun setOnTouchDownListener(listener: (Float, Float) -> Unit) {
        onTouchDown = listener
    }
}
