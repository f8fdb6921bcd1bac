/*
 * A WebView that coordinates touch handling with the view two levels above it. On press it asks
 * that ancestor not to intercept, so the page receives the gesture. It lifts that lock only for a
 * downward drag while the page is scrolled to the top, and onScrollChanged keeps scrollY current
 * for that check.
 */
package com.ht.yngs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ItemWebView extends WebView {
    public int scrollY;
    public float oldY;

    public ItemWebView(Context context) {
        super(context);
    }

    public ItemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Vertical scroll offset; 0 means the page shows its top.
        scrollY = t;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Requires two ancestors; a null getParent() at either level would throw here.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                //记录下y坐标
                oldY = event.getY();
                event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                //移动时候记录y坐标，获得偏移量
                float y = event.getY();
                event.getX();
                //偏移量
                float space = y - oldY;
                // A positive space means the finger has moved down since the press.
                if (space > 0) {
                    //向下拖动且已在顶部时，允许外层控件拦截事件
                    if (scrollY == 0) {
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Restores the lock, so the next gesture starts with the ancestor kept out.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
