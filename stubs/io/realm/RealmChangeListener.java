/* Stand-in for Realm Java 4.x io.realm.RealmChangeListener: told after each transaction of its Realm. */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
