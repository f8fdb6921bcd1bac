/* Stand-in for coorchice SuperTextView: a TextView with rounded corners, a stroke, a background image and a corner
 * drawable. It has the members the app calls; written from its callers. */
package com.coorchice.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stores the corner, stroke, image and state-drawable settings in fields, and each setter rebuilds
 * the background through refresh; unlike the library, it supports only one drawable mode and only
 * local image files.
 */
public class SuperTextView extends TextView {

    /** Where the state drawable is drawn. */
    public enum DrawableMode {
        RIGHT_TOP
    }

    private float corner;
    private float strokeWidth;
    private int strokeColor;
    private boolean autoAdjust;
    private Bitmap image;
    private Drawable drawable;
    private boolean showState;
    private float drawableWidth;
    private float drawableHeight;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radius (px). */
    public SuperTextView setCorner(float corner) {
        this.corner = corner;
        return refresh();
    }

    /** Auto-adjust: the image fills the whole view. */
    public SuperTextView setAutoAdjust(boolean autoAdjust) {
        this.autoAdjust = autoAdjust;
        return refresh();
    }

    /** Stroke colour. */
    public SuperTextView setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return refresh();
    }

    /** Stroke width (px). */
    public SuperTextView setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return refresh();
    }

    /** Image from a file path, shown as the background (the app always passes asBackground = true). */
    public SuperTextView setUrlImage(String url, boolean asBackground) {
        // Decodes a local file path only and ignores asBackground, whereas the library's
        // setUrlImage loads the address through its image engine, network images included; a path
        // that fails to decode leaves image null, so only the frame is drawn.
        this.image = BitmapFactory.decodeFile(url);
        return refresh();
    }

    /** The state drawable. */
    public SuperTextView setDrawable(int drawableRes) {
        this.drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        return refresh();
    }

    /** Show the state drawable. */
    public SuperTextView setShowState(boolean showState) {
        this.showState = showState;
        return refresh();
    }

    /**
     * The mode is ignored and the drawable always sits at the top-right corner; the library keeps
     * the mode and places the drawable by it.
     */
    public SuperTextView setStateDrawableMode(DrawableMode mode) {
        return refresh();
    }

    public SuperTextView setStateDrawableWidth(float drawableWidth) {
        this.drawableWidth = drawableWidth;
        return refresh();
    }

    public SuperTextView setStateDrawableHeight(float drawableHeight) {
        this.drawableHeight = drawableHeight;
        return refresh();
    }

    private SuperTextView refresh() {
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(corner);
        frame.setStroke((int) strokeWidth, strokeColor);
        if (image == null) {
            setBackground(frame);
        } else {
            RoundedBitmapDrawable picture = RoundedBitmapDrawableFactory.create(getResources(), image);
            picture.setCornerRadius(corner);
            LayerDrawable layers = new LayerDrawable(new Drawable[]{picture, frame});
            if (!autoAdjust) {
                layers.setLayerInset(0, (int) strokeWidth, (int) strokeWidth, (int) strokeWidth, (int) strokeWidth);
            }
            setBackground(layers);
        }
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showState && drawable != null) {
            int w = drawableWidth > 0 ? (int) drawableWidth : drawable.getIntrinsicWidth();
            int h = drawableHeight > 0 ? (int) drawableHeight : drawable.getIntrinsicHeight();
            drawable.setBounds(getWidth() - w, 0, getWidth(), h);
            drawable.draw(canvas);
        }
    }
}
