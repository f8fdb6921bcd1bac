/* Stand-in for Realm Java 4.x io.realm.internal.RealmObjectProxy, implemented by managed-object proxies; the in-memory
   store makes none, so the app's models never call it. */
package io.realm.internal;

public interface RealmObjectProxy {
    void injectContext();
}
