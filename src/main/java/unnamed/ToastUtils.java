/*
 * Routes every message helper to one method that shows a short Android Toast, and builds QMUI tip
 * dialogs with the loading icon for request progress. The overloads differ only in argument order
 * or name. Their type and kind arguments are accepted but never change the toast. A loading box
 * comes back either unshown, for the caller to show, or already shown by showLoading. Either way
 * the caller must dismiss it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ht.yngs.base.MyApp;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Short messages for the user, and the loading box shown while a request runs. Every kind of
 * message (info, success, warning, error) is a short toast; the context, where given, is the one
 * it shows in.
 */
public final class ToastUtils {
    /**
     * The icon type that the QMUI builder gets for every loading box made here.
     */
    private static final int ICON_TYPE_LOADING = 1;

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        // A null context falls back to the application context, so code that holds no activity can
        // still show a message.
        Toast.makeText(context == null ? MyApp.getAppContext() : context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(String message) {
        show(MyApp.getAppContext(), message);
    }

    public static void show(String message, Context context) {
        show(context, message);
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(String message, Context context) {
        show(context, message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToastIn(String message, Context context) {
        show(context, message);
    }

    public static void showShort(Context context, String message) {
        show(context, message);
    }

    public static void showWithContext(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showText(String message) {
        show(message);
    }

    public static void showTextRes(int resId) {
        // resId must name a string resource of the app, or getString throws
        // Resources.NotFoundException.
        show(MyApp.getAppContext().getString(resId));
    }

    public static void showError(int code) {
        // Shows the code's digits as they are, so 404 shows as "404"; no message text is looked
        // up.
        show(String.valueOf(code));
    }

    public static void showInfo(String message) {
        show(message);
    }

    public static void showInfo(Context context, String message) {
        show(context, message);
    }

    public static void showSuccess(String message) {
        show(message);
    }

    public static void showSuccess(String message, Context context) {
        show(context, message);
    }

    public static void showWarning(String message, Context context) {
        show(context, message);
    }

    public static void showError(String message, Context context) {
        show(context, message);
    }

    public static void showError(Activity activity, String message) {
        show(activity, message);
    }

    public static void showStyled(String message, int type, Activity activity) {
        // type is ignored, so every style gives the same short toast.
        show(activity, message);
    }

    public static void showTyped(String message, int type, Activity activity) {
        show(activity, message);
    }

    /** A loading box with the message, not yet shown. */
    public static QMUITipDialog createLoadingDialog(String message, Context context) {
        // create() builds the box without showing it.
        return new QMUITipDialog.Builder(context).setIconType(ICON_TYPE_LOADING).setTipWord((CharSequence) message).create();
    }

    public static QMUITipDialog createProgressDialog(String message, Activity activity) {
        return createLoadingDialog(message, activity);
    }

    public static QMUITipDialog createLoading(String message, Context context) {
        return createLoadingDialog(message, context);
    }

    /** A loading box with the message, shown. */
    public static QMUITipDialog showLoading(String message, Context context) {
        QMUITipDialog dialog = createLoadingDialog(message, context);
        // Nothing here hides the box; the caller keeps the returned dialog and dismisses it when
        // the request ends.
        dialog.show();
        return dialog;
    }
}
