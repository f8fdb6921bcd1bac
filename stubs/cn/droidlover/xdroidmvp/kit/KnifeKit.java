/* Stand-in for XDroidMvp (fork) KnifeKit: binds view holders with ButterKnife 8.8.1, written from its callers. */
package cn.droidlover.xdroidmvp.kit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {
    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
