/*
 * Realm-persisted entry in a chat conversation list: the peer account and nickname, its avatar,
 * the last message and its date, a message count, and the owning account in belong. Each public
 * getter and setter goes through the matching realmGet$ or realmSet$ accessor. On a plain instance
 * these accessors touch the fields, while a managed Realm proxy subclass can override them to read
 * and write the database, so callers should use the getters and setters rather than the public
 * fields.
 */
package com.ht.yngs.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ChatItemRealmProxyInterface;

public class ChatItem extends RealmObject implements ChatItemRealmProxyInterface {
    public String belong;
    public String headImage;
    public String lastDate;
    public String lastMsg;
    /**
     * Plain int count; nothing here bounds it, so callers decide when it rises or resets.
     */
    public int msgCount;
    public String nickname;
    public String toAccount;

    /**
     * Realm needs a public no-argument constructor to create both unmanaged objects and its proxy
     * subclasses.
     */
    public ChatItem() {
        // managed proxy subclasses need their context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).injectContext();
        }
    }

    public String getBelong() {
        return realmGet$belong();
    }

    public String getHeadImage() {
        return realmGet$headImage();
    }

    public String getLastDate() {
        return realmGet$lastDate();
    }

    public String getLastMsg() {
        return realmGet$lastMsg();
    }

    public int getMsgCount() {
        return realmGet$msgCount();
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public String getToAccount() {
        return realmGet$toAccount();
    }

    public void setBelong(String str) {
        realmSet$belong(str);
    }

    public void setHeadImage(String str) {
        realmSet$headImage(str);
    }

    public void setLastDate(String str) {
        realmSet$lastDate(str);
    }

    public void setLastMsg(String str) {
        realmSet$lastMsg(str);
    }

    public void setMsgCount(int i) {
        realmSet$msgCount(i);
    }

    public void setNickname(String str) {
        realmSet$nickname(str);
    }

    public void setToAccount(String str) {
        realmSet$toAccount(str);
    }

    /**
     * The realmGet$ and realmSet$ methods implement the generated proxy interface and access the
     * fields directly; the public getters and setters above delegate to them.
     */
    @Override
    public String realmGet$belong() {
        return belong;
    }

    @Override
    public String realmGet$headImage() {
        return headImage;
    }

    @Override
    public String realmGet$lastDate() {
        return lastDate;
    }

    @Override
    public String realmGet$lastMsg() {
        return lastMsg;
    }

    @Override
    public int realmGet$msgCount() {
        return msgCount;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$toAccount() {
        return toAccount;
    }

    @Override
    public void realmSet$belong(String str) {
        this.belong = str;
    }

    @Override
    public void realmSet$headImage(String str) {
        this.headImage = str;
    }

    @Override
    public void realmSet$lastDate(String str) {
        this.lastDate = str;
    }

    @Override
    public void realmSet$lastMsg(String str) {
        this.lastMsg = str;
    }

    @Override
    public void realmSet$msgCount(int i) {
        this.msgCount = i;
    }

    @Override
    public void realmSet$nickname(String str) {
        this.nickname = str;
    }

    public void realmSet$toAccount(String str) {
        this.toAccount = str;
    }

}
