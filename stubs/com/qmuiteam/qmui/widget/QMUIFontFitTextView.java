/* Stand-in for QMUI 1.x QMUIFontFitTextView: the members this app calls, written from its callers. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The app uses it as a plain TextView. */
public class QMUIFontFitTextView extends TextView {

    public QMUIFontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
