package unnamed;

/** The accessor interface Realm writes for ChatMsgR, under the name ChatMsgR uses. */
public interface RealmObjectInterface extends io.realm.ChatMsgRRealmProxyInterface {
}
