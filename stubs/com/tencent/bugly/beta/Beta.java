/* Stand-in for Tencent Bugly Beta (upgrade service): the settings and members this app uses. No upgrade service is
   here, so no upgrade is ever on offer and a check finds nothing. */
package com.tencent.bugly.beta;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class Beta {
    public static boolean autoInit;
    public static long initDelay;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static File storageDir;
    public static boolean showInterruptedStrategy;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
    public static boolean enableNotification;
    public static boolean autoDownloadOnWifi;
    public static boolean canShowApkInfo;
    public static int upgradeDialogLayoutId;
    public static boolean enableHotfix;

    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    public static void checkUpgrade() {
    }
}
