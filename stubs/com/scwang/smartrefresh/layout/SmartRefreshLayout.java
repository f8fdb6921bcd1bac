/* Stand-in for SmartRefreshLayout 1.x SmartRefreshLayout: the members this app calls, written from its
   callers. A FrameLayout around one content view: pulling the
   content down past its top refreshes, pulling it up past its end loads more. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View header;
    private View footer;
    private Integer primaryColor;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishRefresh = this::finishRefresh;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(RefreshHeader header) {
        this.header = swap(this.header, (View) header, Gravity.TOP, refreshing);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        this.footer = swap(this.footer, (View) footer, Gravity.BOTTOM, loading);
    }

    private View swap(View old, View view, int gravity, boolean shown) {
        if (old != null) {
            removeView(old);
        }
        if (primaryColor != null) {
            view.setBackgroundColor(primaryColor);
        }
        view.setVisibility(shown ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                gravity | Gravity.CENTER_HORIZONTAL));
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    /** The first colour becomes the header's and footer's background. */
    public void setPrimaryColorsId(int... colorIds) {
        if (colorIds.length == 0) {
            return;
        }
        primaryColor = ContextCompat.getColor(getContext(), colorIds[0]);
        for (View view : new View[]{header, footer}) {
            if (view != null) {
                view.setBackgroundColor(primaryColor);
            }
        }
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /** Shows the header and calls the refresh listener at once. */
    public void autoRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        handler.removeCallbacks(finishRefresh);
        show(header, true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void loadMore() {
        loading = true;
        show(footer, true);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    public void finishRefresh() {
        refreshing = false;
        show(header, false);
    }

    public void finishRefresh(boolean success) {
        // This stub ignores the success flag, while SmartRefreshLayout passes it to the header so
        // that it can show a failed refresh.
        finishRefresh();
    }

    public void finishRefresh(int delayMillis) {
        handler.postDelayed(finishRefresh, delayMillis);
    }

    public void finishLoadMore() {
        loading = false;
        show(footer, false);
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
    }

    private void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            View content = content();
            float dy = event.getY() - downY;
            // This stub starts the refresh as soon as a downward drag passes the touch slop with
            // the content at its top, while SmartRefreshLayout lets the header follow the finger
            // and refreshes only on release past the header's height.
            if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
                autoRefresh();
                return true;
            }
            // Loading more starts here the same way on an upward drag past the slop, while
            // SmartRefreshLayout waits for a release past the footer's height.
            if (-dy > touchSlop && enableLoadMore && !noMoreData
                    && (content == null || !content.canScrollVertically(1))) {
                loadMore();
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
