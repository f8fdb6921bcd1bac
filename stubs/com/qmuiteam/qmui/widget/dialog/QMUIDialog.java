/* Stand-in for QMUI 1.x QMUIDialog: the members this app calls, written from its callers. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An android.app.Dialog whose content the builders below make in code. */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Title, message and buttons. */
    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        private CharSequence message;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public QMUIDialog build(int style) {
            return create(style);
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            if (message != null) {
                TextView view = new TextView(context);
                view.setText(message);
                view.setTextColor(Color.DKGRAY);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                view.setPadding(0, dp(8), 0, dp(8));
                parent.addView(view);
            }
        }
    }

    /** Title, a list of items to tap and buttons. */
    public static class MenuDialogBuilder extends QMUIDialogBuilder<MenuDialogBuilder> {
        private CharSequence[] items = new CharSequence[0];
        private DialogInterface.OnClickListener itemListener;

        public MenuDialogBuilder(Context context) {
            super(context);
        }

        public MenuDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            // This stub replaces any earlier items and listener, while QMUI's addItems appends
            // each given item to those already added, so calling it twice keeps both sets there.
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        public MenuDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            return addItems(items, listener);
        }

        public QMUIDialog build() {
            return create();
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            for (int k = 0; k < items.length; k++) {
                TextView view = new TextView(context);
                view.setText(items[k]);
                view.setTextColor(Color.BLACK);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view.setPadding(0, dp(12), 0, dp(12));
                final int which = k;
                view.setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onClick(dialog, which);
                    }
                });
                parent.addView(view);
            }
        }
    }

    /** Title, a message, a text field and buttons. */
    public static class EditTextDialogBuilder extends QMUIDialogBuilder<EditTextDialogBuilder> {
        private CharSequence message;
        private CharSequence placeholder;
        private CharSequence defaultText;
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private boolean autoShowKeyboard;
        private EditText editText;

        public EditTextDialogBuilder(Context context) {
            super(context);
        }

        public EditTextDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public EditTextDialogBuilder setPlaceholder(CharSequence placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public EditTextDialogBuilder setDefaultText(CharSequence defaultText) {
            this.defaultText = defaultText;
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public EditTextDialogBuilder setAutoShowKeyboard(boolean autoShowKeyboard) {
            this.autoShowKeyboard = autoShowKeyboard;
            return this;
        }

        /** The text field of the dialog made last (made by create() or show()). */
        public EditText getEditText() {
            return editText;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            if (message != null) {
                TextView view = new TextView(context);
                view.setText(message);
                view.setTextColor(Color.DKGRAY);
                view.setPadding(0, dp(4), 0, dp(8));
                parent.addView(view);
            }
            editText = new EditText(context);
            editText.setTextColor(Color.BLACK);
            editText.setHintTextColor(Color.GRAY);
            editText.setInputType(inputType);
            editText.setHint(placeholder);
            if (defaultText != null) {
                editText.setText(defaultText);
                editText.setSelection(defaultText.length());
            }
            parent.addView(editText);
            if (autoShowKeyboard) {
                editText.requestFocus();
                dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }
}
