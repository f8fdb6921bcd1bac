/* Stand-in for Tencent Bugly (crash reports): the member this app calls. Nothing is reported. */
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {
    public static void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
    }
}
