/* Stand-in for blankj RxBus: only the Callback type this app subscribes with (the bus is cn.droidlover.xdroidmvp.event). */
package com.blankj.rxbus;

public final class RxBus {

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
