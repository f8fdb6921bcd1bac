/*
 * Both children are measured to the layout's full size and stacked, the second laid out one height
 * below the first. Opening shifts both up by that height with translationY instead of laying them
 * out again. status is shared by move, onLayout and the touch methods. onLayout reapplies the
 * translation, so a new layout pass keeps the open page in view.
 */
package com.ht.yngs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages on top of each other: the front page (first child) and, below it, the details page
 * (second child). Pulling up at the end of the front page, or smoothOpen, slides the details in;
 * pulling down at the top of the details, or smoothClose, slides back. The listener hears each change.
 */
public class SlideDetailsLayout extends ViewGroup {
    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    private static final long DURATION = 300;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    private final int touchSlop;
    private float downY;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public void smoothOpen(boolean smooth) {
        move(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        move(Status.CLOSE, smooth);
    }

    private void move(Status to, boolean smooth) {
        // Example: a height of 1000 gives -1000, and the details page, laid out at 1000..2000,
        // then shows at 0..1000.
        float y = to == Status.OPEN ? -getHeight() : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (smooth) child.animate().translationY(y).setDuration(DURATION).start();
            else child.setTranslationY(y);
        }
        // The translation is applied on every call, but the listener hears only a real change of
        // status.
        if (status != to) {
            status = to;
            if (listener != null) listener.onStatusChanged(to);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is forced to exactly the layout's measured size, so each page fills the
        // screen.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Child i occupies the band from i to i+1 heights.
            getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
            getChildAt(i).setTranslationY(status == Status.OPEN ? -(b - t) : 0);
        }
    }

    /** Takes a vertical pull that the page in view cannot scroll any further. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without both pages there is nothing to slide to, so touches go to the children.
        if (getChildCount() < 2) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // downY is recorded here and read again by onTouchEvent once it has taken the gesture.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // When closed, an upward pull (dy below -touchSlop) is taken only if the front page is
            // already at its bottom. For example, with a slop of 8, dy -20 is taken. The open case
            // mirrors this: a downward pull when the details page is at its top.
            if (status == Status.CLOSE) return dy < -touchSlop && !getChildAt(0).canScrollVertically(1);
            return dy > touchSlop && !getChildAt(1).canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (status == Status.CLOSE && dy < -touchSlop) smoothOpen(true);
            else if (status == Status.OPEN && dy > touchSlop) smoothClose(true);
        }
        // Returning true keeps the move and up events coming to this view; only the up decides
        // whether to slide.
        return true;
    }
}
