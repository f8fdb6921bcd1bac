/*
 * Builds its three children in code, stacked and centred. setState and setImage fill them, and
 * show and hide toggle the whole page.
 */
package com.ht.yngs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ht.yngs.R;

/**
 * The page a screen shows in place of its content when there is nothing to show: a picture, a
 * message and a button with its action. Hidden until {@link #show()}.
 */
public class YngsStatePage extends LinearLayout {
    private final ImageView image;
    private final TextView message;
    private final Button button;

    public YngsStatePage(Context context) {
        this(context, null);
    }

    public YngsStatePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        // The image stays gone until setImage, so a page without a picture has no blank space
        // above the message.
        image.setVisibility(GONE);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        button = new Button(context);
        // The fixed id lets the button be found with findViewById(R.id.state_page_bt).
        button.setId(R.id.state_page_bt);
        addView(image);
        addView(message);
        addView(button);
        setVisibility(GONE);
    }

    /**
     * Each call replaces the text, the button label and the click action together.
     */
    public void setState(String text, String action, View.OnClickListener listener) {
        message.setText(text);
        button.setText(action);
        button.setOnClickListener(listener);
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
        image.setVisibility(VISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
