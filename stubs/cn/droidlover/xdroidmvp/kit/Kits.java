/* Stand-in for XDroidMvp (fork) Kits: the small helpers this app calls, written from its callers. */
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Kits {

    public static class Empty {
        public static boolean check(Object obj) {
            return obj == null;
        }
    }

    public static class Dimens {
        public static float dpToPx(Context context, float dp) {
            return dp * context.getResources().getDisplayMetrics().density;
        }

        public static int dpToPxInt(Context context, float dp) {
            return (int) (dpToPx(context, dp) + 0.5f);
        }
    }

    public static class Date {
        /** The day of millis as yyyy-MM-dd. */
        public static String getYmd(long millis) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date(millis));
        }
    }
}
