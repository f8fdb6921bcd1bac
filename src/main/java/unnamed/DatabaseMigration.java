package unnamed;

import io.realm.RealmMigration;

/**
 * The migration of the chat database ("yngs.realm", schema version 4). The store starts empty in
 * each process, so there is never an older schema to move from and this holds no step.
 */
public class DatabaseMigration implements RealmMigration {
}
