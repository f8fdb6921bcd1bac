/* Stand-in for MobLink (deep-link service): the members this app calls. No MobLink service is here: no link id is
   given (getMobID answers with an error) and no scene is ever restored. */
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;

public final class MobLink {
    public static void updateNewIntent(Intent intent, Activity activity) {
    }

    public static void setRestoreSceneListener(RestoreSceneListener listener) {
    }

    public static void getMobID(Scene scene, ActionListener listener) {
        listener.onError(new IllegalStateException("No MobLink service here"));
    }
}
