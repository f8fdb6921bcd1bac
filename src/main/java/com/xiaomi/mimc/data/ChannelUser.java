/*
 * Pairs an app account with a resource string to identify one channel user; both fields are
 * public.
 */
package com.xiaomi.mimc.data;

public class ChannelUser {
    public String appAccount;
    public String resource;

    public ChannelUser(String appAccount, String resource) {
        this.appAccount = appAccount;
        this.resource = resource;
    }

    public String getAppAccount() {
        return appAccount;
    }

    public String getResource() {
        return resource;
    }
}
