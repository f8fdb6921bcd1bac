/* Stand-in for Realm Java 4.x io.realm.RealmObject: base type of stored models, with the member this app calls. */
package io.realm;

public abstract class RealmObject {
    /** The Realm that holds this object; null while it is not stored. */
    transient Realm realm;

    public final void deleteFromRealm() {
        realm.remove(this);
        realm = null;
    }
}
