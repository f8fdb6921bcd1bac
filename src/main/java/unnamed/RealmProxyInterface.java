package unnamed;

/** The accessor interface Realm writes for ChatItem, under the name ChatItem uses. */
public interface RealmProxyInterface extends io.realm.ChatItemRealmProxyInterface {
}
