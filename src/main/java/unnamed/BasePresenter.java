package unnamed;

import android.app.Activity;
import android.app.Dialog;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.utils.AppManager;

/**
 * Base of the app's presenters: the loading box shown while a request runs (one, shared by all
 * screens) and the reply cache.
 */
public class BasePresenter<V> extends XPresent<V> {
    private static Dialog dialog;

    public static Dialog getDialog() {
        return dialog;
    }

    /** Closes the loading box after a failed request. */
    public static void handleFail() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Shows the loading box with the message over the screen in front. */
    public void showLoading(String message) {
        handleFail();
        Activity activity = AppManager.getInstance().currentActivity();
        dialog = ToastUtils.showLoading(message, activity);
    }

    public void showLoading() {
        showLoading("加载中..");
    }

    public void onRequestStart() {
        showLoading();
    }

    public void dismissLoading() {
        handleFail();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void onRequestFinish() {
        dismissLoading();
    }

    public void finishRequest() {
        dismissLoading();
    }

    public void handleError() {
        dismissLoading();
    }

    public void handleError(Throwable error) {
        dismissLoading();
    }

    /** Keeps a reply in the disk cache for the given lifetime. */
    public void saveCache(String key, String value, long lifetimeMillis) {
        DiskCache.getInstance(MyApp.getAppContext()).put(key, value, lifetimeMillis);
    }

    public void putCache(String key, String value, long lifetimeMillis) {
        saveCache(key, value, lifetimeMillis);
    }

    public void saveToCache(String key, String value, long lifetimeMillis) {
        saveCache(key, value, lifetimeMillis);
    }
}
