package com.ht.yngs.widget.formlayout.fields;

/** A field of a form that failed its check, with the message shown on it. */
public class FieldValidateError {
    public final InputField field;
    public final String message;

    public FieldValidateError(InputField field, String message) {
        this.field = field;
        this.message = message;
    }
}
