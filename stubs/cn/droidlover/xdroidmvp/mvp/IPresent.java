/* Stand-in for XDroidMvp (fork) IPresent: a presenter bound to its view, written from its callers. */
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {
    void attachV(V view);

    void detachV();
}
