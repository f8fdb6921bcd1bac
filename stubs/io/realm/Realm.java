/* Stand-in for Realm Java 4.x io.realm.Realm: an in-memory store, one per configuration name, with the members
   this app calls (query = where, getDefault = getDefaultInstance), written from its callers. */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Realm> instances = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private final List<RealmResults<?>> watched = new ArrayList<>();
    /** Goes up with every write, so that results know when to run their query again. */
    int version;

    /** Runs inside {@link #executeTransaction(Transaction)}. */
    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefault() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before calling this method.");
        }
        Realm realm = instances.get(defaultConfiguration.name);
        if (realm == null) {
            realm = new Realm();
            instances.put(defaultConfiguration.name, realm);
        }
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    public <E extends RealmObject> RealmQuery<E> query(Class<E> type) {
        return where(type);
    }

    /** Runs the transaction, then tells the change listeners of results (on their own threads). */
    public void executeTransaction(Transaction transaction) {
        synchronized (this) {
            try {
                transaction.execute(this);
            } finally {
                version++;
            }
        }
        List<RealmResults<?>> toNotify;
        synchronized (this) {
            toNotify = new ArrayList<>(watched);
        }
        for (RealmResults<?> results : toNotify) {
            results.postChange();
        }
    }

    /** Stores a copy of the object (its fields, shallow) and returns the stored copy. */
    public synchronized <E extends RealmObject> E copyToRealm(E object) {
        E copy = copyOf(object);
        copy.realm = this;
        table(object.getClass()).add(copy);
        version++;
        return copy;
    }

    synchronized List<RealmObject> table(Class<?> type) {
        List<RealmObject> rows = tables.get(type);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(type, rows);
        }
        return rows;
    }

    synchronized void remove(RealmObject object) {
        table(object.getClass()).remove(object);
        version++;
    }

    synchronized void watch(RealmResults<?> results) {
        watched.add(results);
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E object) {
        try {
            Object copy = object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName(), e);
        }
    }
}
