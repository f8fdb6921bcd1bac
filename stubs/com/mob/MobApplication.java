/* Stand-in for Mob's MobApplication: the Application base type this app extends. */
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
