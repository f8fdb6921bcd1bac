/* Stand-in for the accessor interface that Realm Java 4.x's annotation processor writes for the model ChatItem:
   the realmGet$/realmSet$ accessors that model defines and calls. */
package io.realm;

public interface ChatItemRealmProxyInterface {
    String realmGet$belong();

    String realmGet$headImage();

    String realmGet$lastDate();

    String realmGet$lastMsg();

    int realmGet$msgCount();

    String realmGet$nickname();

    String realmGet$toAccount();

    void realmSet$belong(String value);

    void realmSet$headImage(String value);

    void realmSet$lastDate(String value);

    void realmSet$lastMsg(String value);

    void realmSet$msgCount(int value);

    void realmSet$nickname(String value);

    void realmSet$toAccount(String value);
}
