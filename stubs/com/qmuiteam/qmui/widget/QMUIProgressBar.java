/* Stand-in for QMUI 1.x QMUIProgressBar: the members this app calls, written from its callers. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal bar filled to value/maxValue, with a line of text drawn over it. */
public class QMUIProgressBar extends View {

    public interface QMUIProgressBarTextGenerator {
        String generateText(QMUIProgressBar progressBar, int value, int maxValue);
    }

    private int maxValue = 100;
    private int value;
    private QMUIProgressBarTextGenerator textGenerator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor = Color.BLACK;

    /**
     * Type, colors, text size and values given in XML are ignored, since the AttributeSet only
     * reaches View, unlike QMUI, which reads its qmui_ attributes; here the bar is always a plain
     * rectangle.
     */
    public QMUIProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /** Sets the value; the bar is redrawn at once (no animation). */
    public void setProgress(int value, boolean animated) {
        this.value = value;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setQMUIProgressBarTextGenerator(QMUIProgressBarTextGenerator generator) {
        textGenerator = generator;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, w, h, paint);
        // The fill color is fixed here; QMUI takes the progress color from its attributes.
        paint.setColor(Color.rgb(255, 200, 150));
        canvas.drawRect(0, 0, maxValue <= 0 ? 0 : w * Math.min(value, maxValue) / (float) maxValue, h, paint);
        if (textGenerator != null) {
            String text = textGenerator.generateText(this, value, maxValue);
            paint.setColor(textColor);
            canvas.drawText(text, w / 2f, h / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
