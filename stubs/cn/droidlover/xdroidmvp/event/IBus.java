/* Stand-in for XDroidMvp (fork) IBus: post, subscribe with a blankj RxBus.Callback, unregister; written from its callers. */
package cn.droidlover.xdroidmvp.event;

import com.blankj.rxbus.RxBus;

public interface IBus {
    void post(AbsEvent event);

    /** callback gets, on the main thread, each posted event of its type argument's class until unregister(subscriber). */
    <T> void subscribe(Object subscriber, RxBus.Callback<T> callback);

    void unregister(Object subscriber);

    abstract class AbsEvent {
        public abstract int getTag();
    }
}
