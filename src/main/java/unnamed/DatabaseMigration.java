package unnamed;

import io.realm.RealmMigration;

/**
 * The migration of the chat database ("yngs.realm", schema version 4); it holds no step.
 */
public class DatabaseMigration implements RealmMigration {
}
