/* Stand-in for jude SwipeBackHelper SwipeBackPage: one activity's swipe-back settings and touch handling, under the names the app calls. */
package com.jude.swipbackhelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackPage {

    private final Activity activity;
    private boolean enable = true;
    private float sensitivity = 0.5f;
    private float edgePercent = 0.1f;
    private SwipeListener listener;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    /** Swipe-back on or off. */
    public SwipeBackPage statusBarDarkFont(boolean enable) {
        this.enable = enable;
        return this;
    }

    /** Share of the width past which a released swipe closes the page. */
    public SwipeBackPage alpha(float sensitivity) {
        this.sensitivity = sensitivity;
        return this;
    }

    /** Move the page below along (the page below is not moved here). */
    public SwipeBackPage navigationBarWithKitkatEnable(boolean relate) {
        return this;
    }

    /** Share of the width, from the left edge, where a swipe may start. */
    public SwipeBackPage barAlpha(float edgePercent) {
        this.edgePercent = edgePercent;
        return this;
    }

    /** Offset of the page below (the page below is not moved here). */
    public SwipeBackPage duration(int relateOffset) {
        return this;
    }

    public SwipeBackPage setOnKeyboardListener(SwipeListener listener) {
        this.listener = listener;
        return this;
    }

    /** Puts the window content in a layout that follows a swipe from the left edge. */
    void wrapContent() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0 || decor.getChildAt(0) instanceof SwipeLayout) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SwipeLayout layout = new SwipeLayout();
        layout.addView(content);
        decor.addView(layout);
    }

    private class SwipeLayout extends FrameLayout {
        private float downX;
        private boolean dragging;

        SwipeLayout() {
            super(activity);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                dragging = false;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && enable && !dragging
                    && downX < getWidth() * edgePercent && event.getX() > downX) {
                dragging = true;
                if (listener != null) {
                    listener.onStart();
                }
            }
            return dragging;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!dragging) {
                return false;
            }
            View content = getChildAt(0);
            float offset = Math.max(0, event.getX() - downX);
            float progress = getWidth() == 0 ? 0 : offset / getWidth();
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                content.setTranslationX(offset);
                if (listener != null) {
                    listener.onProgress(progress, (int) offset);
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                content.setTranslationX(0);
                if (listener != null) {
                    listener.onEnd();
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && progress > sensitivity) {
                    activity.finish();
                }
            }
            return true;
        }
    }
}
