/* Stand-in for QMUI 1.x QMUITopBar: the members this app calls, written from its callers. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A bar with left buttons, a title and right buttons, built in code. */
public class QMUITopBar extends RelativeLayout {

    private final LinearLayout leftBox;
    private final LinearLayout rightBox;
    private final TextView titleView;

    /**
     * Height, title color and text size are fixed here, and the AttributeSet only reaches
     * RelativeLayout; QMUI takes these from its qmui_topbar_ theme attributes.
     */
    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        leftBox = new LinearLayout(context);
        leftBox.setId(View.generateViewId());
        leftBox.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftBox, lp);

        rightBox = new LinearLayout(context);
        rightBox.setId(View.generateViewId());
        rightBox.setGravity(Gravity.CENTER_VERTICAL);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(rightBox, lp);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(12), 0, dp(12), 0);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL);
        lp.addRule(RIGHT_OF, leftBox.getId());
        lp.addRule(LEFT_OF, rightBox.getId());
        addView(titleView, lp);
    }

    /** Sets the title and returns its view. */
    public TextView setTitle(String title) {
        titleView.setText(title);
        return titleView;
    }

    /** Adds a text button on the right and returns it. */
    public Button addRightTextButton(String text, int id) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackground(null);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setPadding(dp(12), dp(8), dp(12), dp(8));
        rightBox.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /** Adds an image button on the left and returns it. */
    public View addLeftImageButton(int drawableRes, int id) {
        // A plain ImageButton; QMUI returns its own image button, whose alpha changes while it is
        // pressed.
        ImageButton button = new ImageButton(getContext());
        button.setId(id);
        button.setImageResource(drawableRes);
        button.setBackground(null);
        button.setPadding(dp(12), dp(8), dp(12), dp(8));
        leftBox.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /** Gravity.START or Gravity.CENTER for the title. */
    public void setTitleGravity(int gravity) {
        titleView.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
