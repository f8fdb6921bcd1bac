/* Stand-in for Mob's MobSDK: keeps the context that the other Mob stand-ins read. No Mob service is reached. */
package com.mob;

import android.content.Context;

public final class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
