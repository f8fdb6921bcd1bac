package com.ht.yngs.widget.formlayout.fields;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A field of the app's forms: an edit box (its hint from the layout) and the rule a screen may set
 * on it. A failed rule shows its message on the box (the red mark the forms' toasts point at).
 */
public class InputField extends LinearLayout {

    /** A screen's rule for a field: isError says whether the text fails, onError gives the message. */
    public interface CustomFailedMessageListener {
        boolean isError(InputField inputField);

        String onError(InputField inputField);
    }

    private final EditText editText;
    private CustomFailedMessageListener customFailedMessageListener;

    public InputField(Context context) {
        this(context, null);
    }

    public InputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new AppCompatEditText(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setCustomFailedMessageListener(CustomFailedMessageListener listener) {
        this.customFailedMessageListener = listener;
    }

    /** Checks the field by its rule: shows and returns the failure, or clears the mark and returns null. */
    public FieldValidateError validate() {
        if (customFailedMessageListener != null && customFailedMessageListener.isError(this)) {
            String message = customFailedMessageListener.onError(this);
            editText.setError(message);
            return new FieldValidateError();
        }
        editText.setError(null);
        return null;
    }

    /** A field that opens a picker on a tap takes no typing: the tap goes straight to the listener. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        editText.setFocusable(false);
        editText.setOnClickListener(listener == null ? null : v -> listener.onClick(this));
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        if (editText != null) {
            editText.setFocusable(focusable);
        }
    }

    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        super.setFocusableInTouchMode(focusableInTouchMode);
        if (editText != null) {
            editText.setFocusableInTouchMode(focusableInTouchMode);
        }
    }

    public void setCursorVisible(boolean visible) {
        editText.setCursorVisible(visible);
    }
}
