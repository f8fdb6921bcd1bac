/*
 * Builds the app's dialogs on QMUI widgets and the platform Dialog. The show* methods display
 * immediately; all except showAmountInput return the shown object so callers can dismiss it.
 * createTipPopup, createActionSheet and createAdDialog only build and leave showing to the caller.
 * Confirm actions dismiss their dialog first, then run an ActionCallback. Message dialogs all use
 * the DialogTheme2 style.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ht.yngs.R;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.widget.formlayout.fields.InputField;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.List;

/**
 * 弹窗工具类
 */
public class DialogHelper {

    public static QMUIPopup createTipPopup(String text, Context context) {
        QMUIPopup categoryPopup = new QMUIPopup(context, 2);
        TextView contentView = new TextView(context);
        // Fixed 250dp width with wrapped height. The 4dp line gap is added on top of normal
        // spacing because the multiplier is 1.
        int width = QMUIDisplayHelper.dpToPx(context, 250);
        contentView.setLayoutParams(categoryPopup.createLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setLineSpacing(QMUIDisplayHelper.dpToPx(context, 4), 1f);
        int padding = QMUIDisplayHelper.dpToPx(context, 20);
        contentView.setPadding(padding, padding, padding, padding);
        contentView.setText(text);
        contentView.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_red));
        categoryPopup.setContentView(contentView);
        categoryPopup.setAlignment(3);
        categoryPopup.setAnimStyle(0);
        return categoryPopup;
    }


    public static QMUIDialog showOkDialog(Context context, String title, String message, ActionCallback callback) {
        QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(context);
        dialogBuilder.setTitle(TextUtils.isEmpty(title) ? null : title);
        dialogBuilder.setMessage(message);
        // Back presses and outside taps are disabled, so the single action is the user's only way
        // to close it. callback must be non-null or the click throws.
        dialogBuilder.setCancelable(false);
        dialogBuilder.addAction(0, "", 2,
                (dialog, index) -> {
                    dialog.dismiss();
                    callback.onConfirm();
                });

        QMUIDialog customDialog = dialogBuilder.build(R.style.DialogTheme2);
        customDialog.show();
        return customDialog;
    }


    public static QMUIDialog showDialogWithCancel(Context context, String title, String message, ActionCallback callback) {
        QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(context);
        dialogBuilder.setTitle(TextUtils.isEmpty(title) ? null : title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        // As in showOkDialog the dialog can't be cancelled. The first action only dismisses and
        // calls nothing; the second dismisses, then confirms.
        dialogBuilder.addAction("", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog customDialog, int index) {
                customDialog.dismiss();
            }
        });
        dialogBuilder.addAction(0, "", 2,
                (dialog, index) -> {
                    dialog.dismiss();
                    callback.onConfirm();
                });

        QMUIDialog customDialog = dialogBuilder.build(R.style.DialogTheme2);
        customDialog.show();
        return customDialog;
    }


    public static Dialog createActionSheet(Activity activity, int layoutId) {
        Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        // The content view supplies parent layout params for the root's layout attributes, while
        // attachToRoot false keeps the view out of the activity hierarchy.
        View viewContent = LayoutInflater.from(activity).inflate(layoutId,
                activity.findViewById(android.R.id.content),
                false);
        dialog.setContentView(viewContent);
        // 点击空白处可关闭弹窗
        dialog.setCanceledOnTouchOutside(true);
        // 点击返回按钮可关闭弹窗
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogWindowStyle);
        window.setGravity(Gravity.BOTTOM);
        // The transparent window background leaves only the inflated layout's drawing visible, at
        // the bottom, at full width and with wrapped height.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        return dialog;
    }


    /**
     * The layout must contain ad_container, which is used without a null check. ad_title,
     * ad_sub_title and ad_bt are needed only when their text argument is non-empty; otherwise the
     * layout's own text stays.
     */
    public static Dialog createAdDialog(Activity activity,
                                        String title,
                                        String subTitle,
                                        String buttonText,
                                        int layoutId,
                                        DialogInterface.OnDismissListener listener) {
        Dialog dialog = new Dialog(activity, R.style.custom_dialog2);
        View viewContent = LayoutInflater.from(activity).inflate(layoutId,
                activity.findViewById(android.R.id.content),
                false);
        dialog.setContentView(viewContent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.ADWindowStyle);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        if (StringUtils.isNotEmpty(title)) {
            TextView titleView = dialog.findViewById(R.id.ad_title);
            titleView.setText(title);
        }
        if (StringUtils.isNotEmpty(subTitle)) {
            TextView subTitleView = dialog.findViewById(R.id.ad_sub_title);
            subTitleView.setText(subTitle);
        }
        if (StringUtils.isNotEmpty(buttonText)) {
            Button button = dialog.findViewById(R.id.ad_bt);
            button.setText(buttonText);
        }
        // Tapping the container dismisses the dialog. The listener set below fires for that, for
        // outside taps and for back presses alike.
        View container = dialog.findViewById(R.id.ad_container);
        container.setOnClickListener((view) -> {
            dialog.dismiss();
        });
        dialog.setOnDismissListener(listener);
        return dialog;
    }


    public static QMUIDialog showTwoButtonDialog(Context context, String title, String message, String okText, String cancelText, ActionCallback callback, ActionCallback cancelCallback) {
        QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(context);
        dialogBuilder.setTitle(TextUtils.isEmpty(title) ? null : title);
        dialogBuilder.setMessage(message);
        // Unlike the other message dialogs, setCancelable is not called, so the builder default
        // applies. cancelCallback runs after the cancel action and callback after the ok action;
        // each must be non-null when its action is pressed.
        dialogBuilder.addAction(cancelText, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog customDialog, int index) {
                customDialog.dismiss();
                cancelCallback.onConfirm();
            }
        });
        dialogBuilder.addAction(0, okText, 2,
                (dialog, index) -> {
                    dialog.dismiss();
                    callback.onConfirm();
                });

        QMUIDialog customDialog = dialogBuilder.build(R.style.DialogTheme2);
        customDialog.show();
        return customDialog;
    }


    public static QMUIBottomSheet showListDialog(Context context, List<String> list, QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener listener) {
        QMUIBottomSheet.BottomListSheetBuilder listDialogBuilder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        listDialogBuilder.setTitle("");
        // Items are added in list order, so the index given to listener matches the position in
        // list. A null list throws at the for-each, and each item goes through
        // StringUtils.safeString first.
        for (String item : list) {
            listDialogBuilder.addItem(StringUtils.safeString(item));
        }
        listDialogBuilder.setOnItemClickListener(listener);
        QMUIBottomSheet dialog = listDialogBuilder.build();
        dialog.show();
        return dialog;
    }


    public static void showAmountInput(String defaultValue, final View view) {
        // Built on the activity AppManager reports as current rather than on a passed Context.
        // defaultValue is shown as the title, not prefilled in the field.
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(AppManager.getInstance().currentActivity());
        builder.setPlaceholder("\u8bf7\u8f93\u5165\u8981\u4f7f\u7528\u7684\u91d1\u989d");
        // Keyboard limited to numbers with a decimal point.
        builder.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setTitle(defaultValue);
        builder.setCancelable(true);
        builder.addAction("", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog customDialog, int i) {
                customDialog.dismiss();
            }
        });
        builder.addAction("", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog customDialog, int i) {
                // Reads the field at click time through the captured builder and converts it with
                // StringUtils.toNumber and StringUtils.formatAmount. The Double's toString, such
                // as 12.5, is written back. A view that is neither EditText nor InputField is left
                // unchanged, though the dialog still closes.
                String inputString = builder.getEditText().getText().toString();
                Number number = StringUtils.toNumber((Object) inputString);
                Double value = StringUtils.formatAmount(number.doubleValue());
                if (view instanceof EditText) {
                    ((EditText) view).setText(value.toString());
                }
                if (view instanceof InputField) {
                    ((InputField) view).setText(value.toString());
                }
                customDialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * 回调
     */
    public interface ActionCallback {
        /**
         * Called after the owning dialog has been told to dismiss; it receives neither the dialog
         * nor the index.
         */
        void onConfirm();
    }

}
