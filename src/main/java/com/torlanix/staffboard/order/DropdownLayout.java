package com.torlanix.staffboard.order;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.torlanix.R;

import ul.DismissCallback;

import vl.SearchDropdownContent;
import vl.ToggleableContent;

/**
 * 下拉式容器
 */
public class DropdownLayout extends RelativeLayout implements DropdownHost {

    /**
     * 開關動作監聽，開/關操作該 Dropdown 時使用
     */
    public interface ToggleListener {
        /**
         * Called from the fade-in animation's start, while a toggle or dismiss is still blocked by
         * the animating guard.
         */
        void onShowing();
        void onShown();
        void onHiding();
        void onHidden();
    }

    /**
     * 關閉後返回
     */
    public interface HideCallback {

    }

    /**
     * Top edge passed to the last onLayout, in the parent.
     */
    public int layoutTop;
    /**
     * Measured height of the dropdown_content child from the last layout pass; expanding
     * translates the content down by this amount.
     */
    public int contentHeight;
    /**
     * Set when toggle() starts its animations and cleared when the overlay fade ends, so a second
     * toggle in between, even within the same frame, is blocked.
     */
    public boolean animating = false;
    public boolean expanded = false;

    public View overlay;
    public View content;

    public ToggleListener toggleListener;

    /**
     * Starts invisible with a full-size overlay as the first child; views from XML are added after
     * it and drawn above it.
     */
    public DropdownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setVisibility(View.INVISIBLE);

        overlay = new View(getContext());
        overlay.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap outside the content closes the dropdown with no callback.
                dismiss(null);
            }
        });
        addView(overlay);
    }

    /**
     * 關閉該 Dropdown
     */
    public void dismiss(final HideCallback callback) {
        // Calls made while an animation runs are dropped, and the callback is then never invoked.
        if (!animating) {
            if (expanded) {
                toggle(callback);
            } else {
                // Already collapsed: the callback runs at once. Any non-null callback must also
                // implement DismissCallback or the cast throws.
                if (callback != null) {
                    ((DismissCallback) callback).onDismissed();
                }
            }
        }
    }

    /**
     * 切換展開/收合動畫
     */
    public void toggle(final HideCallback callback) {
        // Direction is read before the guard, but expanded is only flipped after it, so a rejected
        // call leaves state unchanged.
        final boolean expand = !expanded;

        // Without content there is nothing to slide, so the call does nothing, even on the
        // collapse path.
        if (animating || content == null) {
            return;
        }
        animating = true;

        if (expand) {
            expanded = true;
            setVisibility(View.VISIBLE);
            setClickable(true);

            content.setClickable(true);

            // Alpha 0x99 gives a semi-opaque black dim behind the content.
            overlay.setBackgroundColor(Color.parseColor("#99000000"));
            if (content instanceof ToggleableContent) {
                ((ToggleableContent) content).onExpanding();
            }
            Animation overlayAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            overlayAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (toggleListener != null) {
                        toggleListener.onShowing();
                    }
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    if (toggleListener != null) {
                        toggleListener.onShown();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // Loaded and configured but never started; the slide is done by the
            // ViewPropertyAnimator below.
            Animation contentAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.search_enter_top);
            contentAnimation.setFillAfter(true);
            contentAnimation.setFillEnabled(true);


            // Content is laid out entirely above the top edge, so moving it down by its own height
            // brings it into view.
            content.animate()
                    .setDuration(250)
                    .translationY(contentHeight)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();

            overlay.startAnimation(overlayAnimation);

        } else {
            expanded = false;
            Animation overlayAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            overlayAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (toggleListener != null) {
                        toggleListener.onHiding();
                    }
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    // Hiding and removing the dim wait for the fade-out to end so the dim overlay
                    // stays visible during the fade.
                    setVisibility(View.INVISIBLE);
                    overlay.setBackgroundColor(Color.TRANSPARENT);
                    setClickable(false);
                    // Same DismissCallback cast rule as in dismiss().
                    if (callback != null) {
                        ((DismissCallback) callback).onDismissed();
                    }
                    if (content instanceof ToggleableContent) {
                        ((ToggleableContent) content).onCollapsed();
                    }
                    if (toggleListener != null) {
                        toggleListener.onHidden();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });


            // The collapsed content rests at translation 0, above this layout's top.
            content.animate()
                    .setDuration(250)
                    .translationY(0)
                    .start();

            overlay.startAnimation(overlayAnimation);

        }
    }

    public View getContent() {
        return content;
    }

    /**
     * View inflate 完成後初始化
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        content = findViewById(R.id.dropdown_content);
        if (content instanceof SearchDropdownContent) {
            ((SearchDropdownContent) content).setDropdownHost(this);
        }
    }

    /**
     * 元件開始統一一層一層往下 layout (X, Y 都在這裡處理好了）
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Stores the top edge in the parent; each layout pass overwrites it.
        layoutTop = t;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i += 1) {
            final View child = getChildAt(i);
            final int viewHeight = child.getMeasuredHeight();
            if (child.getId() == R.id.dropdown_content) {
                contentHeight = viewHeight;
                // Content sits above the padded top: its bottom is at paddingTop and its top one
                // measured height higher.
                child.layout(l, getPaddingTop() + (-1 * viewHeight), r, getPaddingTop());
            } else {
                // All other children, including the overlay, fill this layout's height from
                // paddingTop down.
                child.layout(l, getPaddingTop(), r, getPaddingTop() + b - t);
            }
        }
    }

    /**
     * 以上方 padding 設定內容位移
     */
    public void setOffset(int topOffset) {
        // Only the top padding is set; left, right and bottom are reset to 0.
        setPadding(0, topOffset, 0, 0);
    }


    public void setToggleListener(ToggleListener listener) {
        toggleListener = listener;
    }
}
