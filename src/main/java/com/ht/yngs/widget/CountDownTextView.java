package com.ht.yngs.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text that counts seconds down: prefix, the time left, suffix; at zero it shows the normal text
 * and tells the finish listener. The setters return this so that they chain.
 */
public class CountDownTextView extends AppCompatTextView {
    public interface OnCountDownFinishListener {
        void onFinish();
    }

    private String normalText = "", prefix = "", suffix = "";
    private boolean closeKeepCountDown, countDownClickable, showFormatTime;
    private OnCountDownFinishListener finishListener;
    private long left;
    private final Runnable tick = this::tick;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView setNormalText(String text) {
        normalText = text;
        setText(text);
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
        return this;
    }

    /** Whether the count goes on while the view is detached from its window. */
    public CountDownTextView setCloseKeepCountDown(boolean keep) {
        closeKeepCountDown = keep;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean clickable) {
        countDownClickable = clickable;
        return this;
    }

    /** Shows the time left as [d天]HH:mm:ss rather than plain seconds. */
    public CountDownTextView setShowFormatTime(boolean format) {
        showFormatTime = format;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        finishListener = listener;
        return this;
    }

    /** Counts down from the given number of seconds; 0 or less shows the normal text at once. */
    public void startCountDown(long seconds) {
        removeCallbacks(tick);
        left = seconds;
        if (left <= 0) {
            finish();
            return;
        }
        setClickable(countDownClickable);
        show();
        postDelayed(tick, 1000);
    }

    private void tick() {
        if (--left <= 0) {
            finish();
        } else {
            show();
            postDelayed(tick, 1000);
        }
    }

    private void show() {
        String time = String.valueOf(left);
        if (showFormatTime) {
            time = String.format("%02d:%02d:%02d", left % 86400 / 3600, left % 3600 / 60, left % 60);
            if (left >= 86400) time = left / 86400 + "天" + time;
        }
        setText(prefix + time + suffix);
    }

    private void finish() {
        setClickable(true);
        setText(normalText);
        if (finishListener != null) finishListener.onFinish();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!closeKeepCountDown) removeCallbacks(tick);
    }
}
