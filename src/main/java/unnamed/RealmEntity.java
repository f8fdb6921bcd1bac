package unnamed;

/** Realm's RealmObject under the name the models use. */
public abstract class RealmEntity extends io.realm.RealmObject {
}
