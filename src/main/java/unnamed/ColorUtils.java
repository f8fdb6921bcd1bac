/*
 * Resolves a colour resource through ContextCompat with the application context, so callers need
 * no Context.
 */
package unnamed;

import android.support.v4.content.ContextCompat;

import com.ht.yngs.base.MyApp;

/** The app's colours by resource id. */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApp.getAppContext(), colorRes);
    }
}
