package unnamed;

import android.content.Context;

/**
 * Debug-only tooling, set up by InitializeService when MyApp.debug is on.
 */
public class DebugHelper {
    private static final DebugHelper instance = new DebugHelper();

    public static DebugHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        // No debug tool is set up here; the caller turns on ARouter's own debug mode itself.
    }
}
