package com.ht.yngs.widget.formlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ht.yngs.widget.formlayout.fields.FieldValidateError;
import com.ht.yngs.widget.formlayout.fields.InputField;

import java.util.ArrayList;
import java.util.List;

/**
 * A form: the layout that holds the InputFields of a screen. validateInputFields checks each field
 * inside it by the field's own rule and tells the listener the screen set whether all passed.
 */
public class FormLayout extends LinearLayout {

    /** What a screen does with the result of a check. */
    public interface ValidateListener {
        void onFailure(FormLayout formLayout, List<FieldValidateError> failureList);

        void onSuccess(FormLayout formLayout);
    }

    private ValidateListener validateListener;

    public FormLayout(Context context) {
        super(context);
    }

    public FormLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValidateListener(ValidateListener validateListener) {
        this.validateListener = validateListener;
    }

    /** Checks every field (each failing one shows its message), then reports to the listener. */
    public void validateInputFields() {
        List<FieldValidateError> errors = new ArrayList<>();
        collectErrors(this, errors);
        if (errors.isEmpty()) {
            validateListener.onSuccess(this);
        } else {
            validateListener.onFailure(this, errors);
        }
    }

    private static void collectErrors(ViewGroup group, List<FieldValidateError> errors) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof InputField) {
                FieldValidateError error = ((InputField) child).validate();
                if (error != null) {
                    errors.add(error);
                }
            } else if (child instanceof ViewGroup) {
                collectErrors((ViewGroup) child, errors);
            }
        }
    }
}
