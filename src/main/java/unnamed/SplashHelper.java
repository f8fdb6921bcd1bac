package unnamed;

import com.ht.yngs.utils.AppManager;

/**
 * Leaving the splash screen: called right after the main screen has been asked for, while the
 * splash is still the current activity, so that back does not return to it.
 */
public class SplashHelper {

    public static void onEnterMain() {
        AppManager.getInstance().finishCurrentActivity();
    }

    /**
     * skipped: the user pressed the skip button; the splash is left the same way.
     */
    public static void onEnterMain(boolean skipped) {
        onEnterMain();
    }
}
