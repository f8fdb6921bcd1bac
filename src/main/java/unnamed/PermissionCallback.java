package unnamed;

import android.app.Activity;

/** What a screen does with the answer to its permission request: a denial is told, and may close it. */
public class PermissionCallback {
    public final Activity activity;
    public final boolean finishOnDenied;

    public PermissionCallback(Activity activity, boolean finishOnDenied) {
        this.activity = activity;
        this.finishOnDenied = finishOnDenied;
    }

    public void onResult(boolean granted) {
        if (!granted) {
            ToastUtils.show("授权失败");
            if (finishOnDenied) {
                activity.finish();
            }
        }
    }
}
