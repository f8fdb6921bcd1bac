/* Stand-in for QMUI 1.x QMUIRoundButtonDrawable: the members this app calls, written from its callers. */
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;

/** The default background of QMUIRoundButton: a rounded rectangle with a stroke. */
public class QMUIRoundButtonDrawable extends GradientDrawable {

    public void setStrokeData(int width, ColorStateList colors) {
        setStroke(width, colors);
    }

    public void setStrokeWidthAndColor(int width, ColorStateList colors) {
        setStrokeData(width, colors);
    }

    public void setBorderColor(int width, ColorStateList colors) {
        setStrokeData(width, colors);
    }
}
