/* Stand-in for QMUI 1.x QMUICommonListItemView: the members this app calls, written from its callers. */
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A list row: icon, text and detail text, and an accessory view at the end. */
public class QMUICommonListItemView extends LinearLayout {

    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CUSTOM = 3;

    private final ImageView imageView;
    private final TextView textView;
    private final TextView detailTextView;
    private final FrameLayout accessoryView;

    public QMUICommonListItemView(Context context) {
        this(context, null);
    }

    public QMUICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        imageView.setPadding(pad, pad, pad, pad);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        texts.addView(textView);
        detailTextView = new TextView(context);
        detailTextView.setTextColor(Color.DKGRAY);
        detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        detailTextView.setVisibility(GONE);
        texts.addView(detailTextView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        accessoryView = new FrameLayout(context);
        accessoryView.setVisibility(GONE);
        addView(accessoryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setDetailText(CharSequence text) {
        detailTextView.setText(text);
        detailTextView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setAccessoryType(int type) {
        // Only ACCESSORY_TYPE_CUSTOM shows anything in this stub, while QMUI also draws a chevron
        // for type 1 and a switch for type 2; here those types hide the accessory, as NONE does.
        accessoryView.setVisibility(type == ACCESSORY_TYPE_CUSTOM ? VISIBLE : GONE);
    }

    /** Puts a custom accessory view at the end (shown with ACCESSORY_TYPE_CUSTOM). */
    public void addAccessoryCustomView(View view) {
        accessoryView.removeAllViews();
        accessoryView.addView(view);
    }
}
