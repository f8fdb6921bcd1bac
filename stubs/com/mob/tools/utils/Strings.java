/* Stand-in for Mob's com.mob.tools.utils.Strings: a string resource of the app, read through MobSDK's context. */
package com.mob.tools.utils;

import com.mob.MobSDK;

public final class Strings {
    public static String getString(int resId) {
        return MobSDK.getContext().getString(resId);
    }
}
