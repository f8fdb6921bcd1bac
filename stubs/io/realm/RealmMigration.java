/* Stand-in for Realm Java 4.x io.realm.RealmMigration: the type this app's configuration takes. The in-memory store
   starts empty in each process, so it never calls a migration and the interface holds no member. */
package io.realm;

public interface RealmMigration {
}
