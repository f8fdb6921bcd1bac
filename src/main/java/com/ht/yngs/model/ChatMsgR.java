/*
 * Realm-persisted record of one chat message: sender and receiver accounts, business type, the
 * message body as a String, creation time and duration as longs, and a single-chat flag. Public
 * getters and setters go through the realmGet$ and realmSet$ accessors. A managed Realm proxy
 * subclass can override these accessors to reach the database, while on a plain instance they just
 * use the fields.
 */
package com.ht.yngs.model;

import io.realm.RealmObject;
import io.realm.ChatMsgRRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ChatMsgR extends RealmObject implements ChatMsgRRealmProxyInterface {
    public String bizType;
    /**
     * Plain long with no unit fixed here; the stored value is whatever setCreateTime receives.
     */
    public long createTime;
    public long duration;
    public String fromAccount;
    /**
     * Boxed Boolean, so unlike the long fields it can be null; its accessor pair is named
     * getSingle and setSingle.
     */
    public Boolean isSingle;
    public String msg;
    public String toAccount;

    /**
     * Realm needs this public no-argument constructor to create unmanaged instances and its proxy
     * subclasses.
     */
    public ChatMsgR() {
        // managed proxy subclasses need their context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).injectContext();
        }
    }


    public String getBizType() {
        return realmGet$bizType();
    }

    public long getCreateTime() {
        return realmGet$createTime();
    }

    public long getDuration() {
        return realmGet$duration();
    }

    public String getFromAccount() {
        return realmGet$fromAccount();
    }

    public String getMsg() {
        return realmGet$msg();
    }

    public Boolean getSingle() {
        return realmGet$isSingle();
    }

    public String getToAccount() {
        return realmGet$toAccount();
    }

    public void setBizType(String str) {
        realmSet$bizType(str);
    }

    public void setCreateTime(long j) {
        realmSet$createTime(j);
    }

    public void setDuration(long j) {
        realmSet$duration(j);
    }

    public void setFromAccount(String str) {
        realmSet$fromAccount(str);
    }

    public void setMsg(String str) {
        realmSet$msg(str);
    }

    public void setSingle(Boolean bool) {
        realmSet$isSingle(bool);
    }

    public void setToAccount(String str) {
        realmSet$toAccount(str);
    }

    /**
     * These accessors implement the generated proxy interface and, apart from direct public field
     * access, are the only place the fields are read or written.
     */
    @Override
    public String realmGet$bizType() {
        return this.bizType;
    }

    @Override
    public long realmGet$createTime() {
        return this.createTime;
    }

    @Override
    public long realmGet$duration() {
        return this.duration;
    }

    @Override
    public String realmGet$fromAccount() {
        return this.fromAccount;
    }

    @Override
    public Boolean realmGet$isSingle() {
        return this.isSingle;
    }

    @Override
    public String realmGet$msg() {
        return this.msg;
    }

    @Override
    public String realmGet$toAccount() {
        return this.toAccount;
    }

    @Override
    public void realmSet$bizType(String str) {
        this.bizType = str;
    }

    @Override
    public void realmSet$createTime(long j) {
        this.createTime = j;
    }

    @Override
    public void realmSet$duration(long j) {
        this.duration = j;
    }

    @Override
    public void realmSet$fromAccount(String str) {
        this.fromAccount = str;
    }

    @Override
    public void realmSet$isSingle(Boolean bool) {
        this.isSingle = bool;
    }

    @Override
    public void realmSet$msg(String str) {
        this.msg = str;
    }

    @Override
    public void realmSet$toAccount(String str) {
        this.toAccount = str;
    }
}
