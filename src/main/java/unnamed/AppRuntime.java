package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ht.yngs.base.MyApp;

/**
 * Makes sure the router is ready before a notification tap routes, also when the tap comes
 * before the app's start (InitializeService) has set it up.
 */
public class AppRuntime {

    public static boolean isInitialized() {
        return MyApp.initialized;
    }

    /**
     * Sets up ARouter for the app of this package; ARouter.init does nothing when it already ran.
     */
    public static void initialize(String packageName) {
        Context context = MyApp.getAppContext();
        if (context != null && packageName.equals(context.getPackageName())) {
            ARouter.init((Application) context.getApplicationContext());
            MyApp.initialized = true;
        }
    }
}
