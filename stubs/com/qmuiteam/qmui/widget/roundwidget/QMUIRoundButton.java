/* Stand-in for QMUI 1.x QMUIRoundButton: the members this app calls, written from its callers. */
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button whose background is a QMUIRoundButtonDrawable, unless the layout gives android:background.
 */
public class QMUIRoundButton extends Button {

    private boolean changeAlphaWhenPress;

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub ignores the qmui_ layout attributes for fill, border colour and radius that
        // QMUIRoundButton reads, and always draws a gray one-pixel outline.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            QMUIRoundButtonDrawable bg = new QMUIRoundButtonDrawable();
            bg.setColor(Color.TRANSPARENT);
            bg.setStroke(1, Color.GRAY);
            bg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            setBackground(bg);
        }
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        this.changeAlphaWhenPress = changeAlphaWhenPress;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (changeAlphaWhenPress) {
            setAlpha(pressed ? 0.5f : 1f);
        }
    }
}
