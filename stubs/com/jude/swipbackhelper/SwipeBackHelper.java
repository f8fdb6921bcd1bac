/* Stand-in for jude SwipeBackHelper: swipe from the left edge to close an activity, under the names the app calls. */
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class SwipeBackHelper {

    private static final Map<Activity, SwipeBackPage> PAGES = new HashMap<>();

    /** From onCreate. */
    public static void attach(Activity activity) {
        with(activity);
    }

    public static SwipeBackPage with(Activity activity) {
        SwipeBackPage page = PAGES.get(activity);
        if (page == null) {
            page = new SwipeBackPage(activity);
            PAGES.put(activity, page);
        }
        return page;
    }

    /** From onPostCreate, once the content view is set. */
    public static void updateOnPostCreate(Activity activity) {
        with(activity).wrapContent();
    }

    /** From onDestroy. */
    public static void detach(Activity activity) {
        PAGES.remove(activity);
    }
}
