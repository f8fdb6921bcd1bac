/* Stand-in for allen SuperTextView: a row of left/centre/right texts (top, middle, bottom), a left and right icon and a
 * checkbox. It has the members the app calls; written from its callers. */
package com.allen.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its own row of views: an optional left icon, three columns of three texts, a right icon
 * and a checkbox, and hides any text that is null or empty. Attributes are read raw from the app
 * namespace, so a text written as a string resource reference comes back as that reference and not
 * as the resolved text, unlike the library's view, which resolves its styled attributes. Other
 * attributes, such as text colours and sizes, are not read here at all.
 */
public class SuperTextView extends LinearLayout {

    /** Left text clicked. */
    public interface OnLeftTvClickListener {
        void onClickListener();
    }

    /** Left icon clicked. */
    public interface OnLeftImageViewClickListener {
        void onClickListener(ImageView imageView);
    }

    /** Right text clicked. */
    public interface OnRightTvClickListener {
        void onClickListener();
    }

    /** Right icon clicked. */
    public interface OnRightImageViewClickListener {
        void onClickListener(ImageView imageView);
    }

    private static final String NS = "http://schemas.android.com/apk/res-auto";
    /** Slots 0-8: left top/middle/bottom, centre top/middle/bottom, right top/middle/bottom. */
    private static final String[] TEXT_ATTRS = {"sLeftTopTextString", "sLeftTextString", "sLeftBottomTextString",
            "sCenterTopTextString", "sCenterTextString", "sCenterBottomTextString",
            "sRightTopTextString", "sRightTextString", "sRightBottomTextString"};

    private final TextView[] texts = new TextView[9];
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final CheckBox checkBox;

    /** Reads the app-namespace attributes named in TEXT_ATTRS, sLeftIconRes, sRightIconRes and sRightViewType="checkbox". */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        rightIcon = new ImageView(context);
        checkBox = new CheckBox(context);
        addView(leftIcon);
        for (int column = 0; column < 3; column++) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(VERTICAL);
            box.setGravity(column == 0 ? Gravity.START : column == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.END);
            for (int row = 0; row < 3; row++) {
                TextView text = new TextView(context);
                texts[column * 3 + row] = text;
                box.addView(text);
                setText(column * 3 + row, attrs == null ? null : attrs.getAttributeValue(NS, TEXT_ATTRS[column * 3 + row]));
            }
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(rightIcon);
        addView(checkBox);
        int leftIconRes = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, "sLeftIconRes", 0);
        int rightIconRes = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, "sRightIconRes", 0);
        if (leftIconRes != 0) {
            leftIcon.setImageResource(leftIconRes);
        }
        if (rightIconRes != 0) {
            rightIcon.setImageResource(rightIconRes);
        }
        leftIcon.setVisibility(leftIconRes != 0 ? VISIBLE : GONE);
        rightIcon.setVisibility(rightIconRes != 0 ? VISIBLE : GONE);
        checkBox.setVisibility(attrs != null && "checkbox".equals(attrs.getAttributeValue(NS, "sRightViewType")) ? VISIBLE : GONE);
    }

    private SuperTextView setText(int slot, String text) {
        texts[slot].setText(text);
        texts[slot].setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    /** Left top text. */
    public SuperTextView setLeftTopString(String text) {
        return setText(0, text);
    }

    /** Left bottom text. */
    public SuperTextView setLeftBottomString(String text) {
        return setText(2, text);
    }

    /** Centre text. */
    public SuperTextView setCenterString(String text) {
        return setText(4, text);
    }

    /** Centre bottom text. */
    public SuperTextView setCenterBottomString(String text) {
        return setText(5, text);
    }

    /** Right text. */
    public SuperTextView setRightString(String text) {
        return setText(7, text);
    }

    /** Right bottom text. */
    public SuperTextView setRightBottomString(String text) {
        return setText(8, text);
    }

    /** Shown as the left icon. */
    public ImageView getLeftIconIV() {
        leftIcon.setVisibility(VISIBLE);
        return leftIcon;
    }

    /** Checks the checkbox (and shows it). */
    public SuperTextView setCbChecked(boolean checked) {
        checkBox.setVisibility(VISIBLE);
        checkBox.setChecked(checked);
        return this;
    }

    public boolean getCbisChecked() {
        return checkBox.isChecked();
    }

    public SuperTextView setCheckBoxCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setVisibility(VISIBLE);
        checkBox.setOnCheckedChangeListener(listener);
        return this;
    }

    public SuperTextView setLeftTvClickListener(OnLeftTvClickListener listener) {
        for (int slot = 0; slot < 3; slot++) {
            texts[slot].setOnClickListener(v -> listener.onClickListener());
        }
        return this;
    }

    public SuperTextView setLeftImageViewClickListener(OnLeftImageViewClickListener listener) {
        leftIcon.setOnClickListener(v -> listener.onClickListener(leftIcon));
        return this;
    }

    public SuperTextView setRightTvClickListener(OnRightTvClickListener listener) {
        for (int slot = 6; slot < 9; slot++) {
            texts[slot].setOnClickListener(v -> listener.onClickListener());
        }
        return this;
    }

    public SuperTextView setRightImageViewClickListener(OnRightImageViewClickListener listener) {
        rightIcon.setOnClickListener(v -> listener.onClickListener(rightIcon));
        return this;
    }
}
