package com.ht.yngs.widget.formlayout.fields;

/** A field of a form that failed its check (the field shows the message itself). */
public class FieldValidateError {
}
