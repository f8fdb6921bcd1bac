/* Stand-in for XDroidMvp (fork) XLog: debug and error logging on android.util.Log, written from its callers. */
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

import cn.droidlover.xdroidmvp.XDroidConf;

public class XLog {
    private static final String TAG = "XDroid";

    /** Logs msg (formatted with args when there are any) while XDroidConf.LOG is on. */
    public static void d(String msg, Object... args) {
        if (XDroidConf.LOG) {
            Log.d(TAG, args.length == 0 ? String.valueOf(msg) : String.format(String.valueOf(msg), args));
        }
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
