/* Stand-in for the accessor interface that Realm Java 4.x's annotation processor writes for the model ChatMsgR:
   the realmGet$/realmSet$ accessors that model defines and calls. */
package io.realm;

public interface ChatMsgRRealmProxyInterface {
    String realmGet$bizType();

    long realmGet$createTime();

    long realmGet$duration();

    String realmGet$fromAccount();

    Boolean realmGet$isSingle();

    String realmGet$msg();

    String realmGet$toAccount();

    void realmSet$bizType(String value);

    void realmSet$createTime(long value);

    void realmSet$duration(long value);

    void realmSet$fromAccount(String value);

    void realmSet$isSingle(Boolean value);

    void realmSet$msg(String value);

    void realmSet$toAccount(String value);
}
