/* Stand-in for QMUI 1.x QMUIDialogBuilder: the members this app calls, written from its callers. */
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Common part of the QMUIDialog builders: title, cancel flags, buttons; T is the builder's own type. */
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder<T>> {

    /** addAction prop for a red (destructive) button. */
    static final int ACTION_PROP_NEGATIVE = 2;

    protected final Context context;
    private String title;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private final List<QMUIDialogAction> actions = new ArrayList<>();

    public QMUIDialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTitle(String title) {
        this.title = title;
        return self();
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return self();
    }

    public T addAction(String text, QMUIDialogAction.ActionListener listener) {
        return addAction(0, text, 0, listener);
    }

    /**
     * This stub ignores iconRes, while QMUI shows that drawable beside the action's text.
     */
    public T addAction(int iconRes, String text, int prop, QMUIDialogAction.ActionListener listener) {
        actions.add(new QMUIDialogAction(text, prop, listener));
        return self();
    }

    public QMUIDialog create() {
        // Theme 0 gives the context's plain dialog theme in this stub, while QMUI's own create()
        // applies its QMUI_Dialog style.
        return create(0);
    }

    /** Makes the dialog (theme 0 = the context's dialog theme). */
    public QMUIDialog create(int style) {
        QMUIDialog dialog = new QMUIDialog(context, style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(20), dp(16), dp(20), dp(8));
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setPadding(0, 0, 0, dp(8));
            root.addView(titleView);
        }
        onCreateContent(dialog, root);
        if (!actions.isEmpty()) {
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.END);
            for (int k = 0; k < actions.size(); k++) {
                QMUIDialogAction action = actions.get(k);
                Button button = new Button(context);
                button.setText(action.text);
                button.setBackground(null);
                button.setTextColor(action.prop == ACTION_PROP_NEGATIVE ? Color.RED : Color.rgb(0, 90, 200));
                final int index = k;
                button.setOnClickListener(v -> {
                    if (action.listener != null) {
                        action.listener.onClick(dialog, index);
                    }
                });
                bar.addView(button);
            }
            root.addView(bar);
        }
        dialog.setContentView(root);
        return dialog;
    }

    /** Makes the dialog and shows it. */
    public QMUIDialog show() {
        QMUIDialog dialog = create();
        dialog.show();
        return dialog;
    }

    protected abstract void onCreateContent(QMUIDialog dialog, android.widget.LinearLayout parent);

    protected int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
