/* Stand-in for Realm Java 4.x io.realm.Sort: the order this app asks for. */
package io.realm;

public enum Sort {
    ASCENDING
}
