package com.ht.yngs.widget.autolayout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * An AutoRelativeLayout with fully rounded ends (the search box): its content is clipped to a
 * rounded rectangle whose radius is half its height.
 */
public class AutoRoundRelativielayout extends AutoRelativeLayout {

    public AutoRoundRelativielayout(Context context) {
        this(context, null);
    }

    public AutoRoundRelativielayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
            }
        });
        setClipToOutline(true);
    }
}
