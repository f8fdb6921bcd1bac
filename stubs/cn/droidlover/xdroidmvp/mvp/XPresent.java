/* Stand-in for XDroidMvp (fork) XPresent: holds its view weakly, written from its callers. */
package cn.droidlover.xdroidmvp.mvp;

import java.lang.ref.WeakReference;

public class XPresent<V> implements IPresent<V> {
    private WeakReference<V> v;

    @Override
    public void attachV(V view) {
        v = new WeakReference<>(view);
    }

    @Override
    public void detachV() {
        v = null;
    }

    public V getV() {
        if (!hasV()) {
            throw new IllegalStateException("v can not be null");
        }
        return v.get();
    }

    public boolean hasV() {
        return v != null && v.get() != null;
    }
}
