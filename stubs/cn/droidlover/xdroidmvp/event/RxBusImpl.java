/* Stand-in for XDroidMvp (fork) event bus implementation: subscribers by object, events by class, delivered on the main thread. */
package cn.droidlover.xdroidmvp.event;

import android.os.Handler;
import android.os.Looper;

import com.blankj.rxbus.RxBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

final class RxBusImpl implements IBus {
    private final Map<Object, List<RxBus.Callback<?>>> subscribers = new IdentityHashMap<>();

    @Override
    public void post(AbsEvent event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> deliver(event));
        }
    }

    @Override
    public synchronized <T> void subscribe(Object subscriber, RxBus.Callback<T> callback) {
        List<RxBus.Callback<?>> callbacks = subscribers.get(subscriber);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            subscribers.put(subscriber, callbacks);
        }
        callbacks.add(callback);
    }

    @Override
    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    @SuppressWarnings("unchecked")
    private void deliver(AbsEvent event) {
        List<RxBus.Callback<?>> targets = new ArrayList<>();
        synchronized (this) {
            for (List<RxBus.Callback<?>> callbacks : subscribers.values()) {
                targets.addAll(callbacks);
            }
        }
        for (RxBus.Callback<?> callback : targets) {
            if (eventType(callback).isInstance(event)) {
                ((RxBus.Callback<Object>) callback).onEvent(event);
            }
        }
    }

    /** The class named by the callback's type argument (Object when it can't be read). */
    private static Class<?> eventType(RxBus.Callback<?> callback) {
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return Object.class;
    }
}
