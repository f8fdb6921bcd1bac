/* Stand-in for QMUI 1.x QMUICollapsingTopBarLayout: the members this app calls, written from its callers. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

/** The design library's CollapsingToolbarLayout, which draws the title set by setTitle(CharSequence). */
public class QMUICollapsingTopBarLayout extends CollapsingToolbarLayout {

    public QMUICollapsingTopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
