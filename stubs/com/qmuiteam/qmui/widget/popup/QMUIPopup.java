/* Stand-in for QMUI 1.x QMUIPopup: the members this app calls, written from its callers. */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/** A PopupWindow shown next to an anchor view: below it, or above it with direction 0. */
public class QMUIPopup extends PopupWindow {

    /** Directions: 0 above the anchor, 1 below it, 2 either (below). */
    static final int DIRECTION_TOP = 0;

    protected final Context context;
    private int direction;

    public QMUIPopup(Context context, int direction) {
        super(context);
        this.context = context;
        this.direction = direction;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Layout params for the content view. */
    public ViewGroup.LayoutParams createLayoutParams(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    /** Animation style (0-4 pick how it grows in); the stand-in shows it without animation. */
    public void setAnimStyle(int animStyle) {
        setAnimationStyle(0);
    }

    /** Preferred direction (see DIRECTION_TOP). */
    public void setAlignment(int direction) {
        this.direction = direction;
    }

    public void setPreferredDirection(int direction) {
        setAlignment(direction);
    }

    /** Shows the popup next to the anchor. */
    public void show(View anchor) {
        View content = getContentView();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp != null) {
            setWidth(lp.width);
        }
        if (direction == DIRECTION_TOP) {
            content.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
        } else {
            showAsDropDown(anchor);
        }
    }
}
