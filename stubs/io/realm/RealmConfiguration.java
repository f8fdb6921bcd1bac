/* Stand-in for Realm Java 4.x io.realm.RealmConfiguration: the members this app calls, written from its callers.
   The in-memory store keys its instances by name; schema version and migration are not kept: there is nothing to migrate. */
package io.realm;

public class RealmConfiguration {
    final String name;

    RealmConfiguration(Builder builder) {
        name = builder.name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
