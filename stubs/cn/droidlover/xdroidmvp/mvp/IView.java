/* Stand-in for XDroidMvp (fork) IView: the members this app implements, written from its callers. */
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;
import android.view.View;

public interface IView<P> {
    int getLayoutId();

    void initData(Bundle savedInstanceState);

    P newP();

    void bindUI(View rootView);

    boolean useEventBus();
}
