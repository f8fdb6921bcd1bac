/* Stand-in for SwipeRecyclerView 1.3.x SwipeMenuItem: the members this app calls (one-letter names), written
   from its callers. */
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

public class SwipeMenuItem {
    final Context context;
    String text;
    int backgroundColor;
    int textColor;
    int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** setText */
    public SwipeMenuItem a(String text) {
        this.text = text;
        return this;
    }

    /** setBackgroundColorResource */
    public SwipeMenuItem a(int colorRes) {
        backgroundColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    /** setHeight */
    public SwipeMenuItem b(int height) {
        this.height = height;
        return this;
    }

    /** setTextColor */
    public SwipeMenuItem c(int color) {
        textColor = color;
        return this;
    }

    /** setWidth */
    public SwipeMenuItem d(int width) {
        this.width = width;
        return this;
    }
}
