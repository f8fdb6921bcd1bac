package unnamed;

import android.graphics.Rect;

public interface WindowInsetsHandler {

    /**
     * Call when apply insets in api 19.
     *
     * @param coveredInsets the covered insets
     */
    boolean applySystemWindowInsets19(Rect coveredInsets);

    /**
     * Call when apply insets in api 21 or above.
     *
     * @param insets the insets object
     */
    boolean applySystemWindowInsets21(Object insets);
    
}
