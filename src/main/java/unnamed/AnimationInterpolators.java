/*
 * Holds shared Interpolator instances in public static final fields. The linear one is initialized
 * at its declaration, and the others are assigned once in the static initializer when the class
 * loads. Callers read these ready-made instances instead of constructing their own.
 */
package unnamed;

import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class AnimationInterpolators {
    public static final Interpolator linearInterpolator = new LinearInterpolator();
    public static final Interpolator fastOutLinearInInterpolator;
    public static final Interpolator linearOutSlowInInterpolator;
    public static final Interpolator decelerateInterpolator;

    static {
        new FastOutSlowInInterpolator();
        fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
        linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
    }
}
