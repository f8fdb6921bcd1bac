/* Stand-in for Realm Java 4.x io.realm.RealmResults: a live list over the in-memory store (the query runs again after
   each write), with the members this app calls, written from its callers. */
package io.realm;

import android.os.Handler;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final boolean async;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private Handler handler;
    private List<E> rows;
    private int version = -1;

    RealmResults(RealmQuery<E> query, boolean async) {
        this.query = query;
        this.async = async;
    }

    /** Listeners are told on the thread (a Looper thread) that added them. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (handler == null) {
            handler = new Handler();
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            query.realm.watch(this);
            if (async) {
                postChange();
            }
        }
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    void postChange() {
        handler.post(() -> {
            for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
                listener.onChange(this);
            }
        });
    }

    private List<E> rows() {
        synchronized (query.realm) {
            if (version != query.realm.version) {
                version = query.realm.version;
                rows = query.run();
            }
            return rows;
        }
    }
}
