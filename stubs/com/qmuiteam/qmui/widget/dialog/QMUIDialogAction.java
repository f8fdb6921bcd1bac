/* Stand-in for QMUI 1.x QMUIDialogAction: the members this app calls, written from its callers. */
package com.qmuiteam.qmui.widget.dialog;

/** A dialog button: its text, its kind (QMUIDialogBuilder.addAction prop) and what a tap does. */
public class QMUIDialogAction {

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    final String text;
    final int prop;
    final ActionListener listener;

    QMUIDialogAction(String text, int prop, ActionListener listener) {
        this.text = text;
        this.prop = prop;
        this.listener = listener;
    }
}
