/* Stand-in for XDroidMvp (fork) XLazyFragment: an XFragment that loads when first visible, written from its callers. */
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

public abstract class XLazyFragment<P extends IPresent> extends XFragment<P> {
    private boolean loaded;
    private Bundle savedState;

    @Override
    void onReady(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            loadIfVisible();
            if (loaded) {
                onResumeLazy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            loadIfVisible();
            if (loaded) {
                onResumeLazy();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
    }

    /** Called each time the loaded fragment is resumed while visible. */
    public void onResumeLazy() {
    }

    private void loadIfVisible() {
        if (!loaded && getView() != null && getUserVisibleHint()) {
            loaded = true;
            initData(savedState);
        }
    }
}
