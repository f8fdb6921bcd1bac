package com.ht.yngs.model;

import cn.jiguang.imui.commons.models.IUser;

/** The sender of a chat or system message as the message list shows it: id, name and avatar. */
public class DefaultIMUser implements IUser {
    public String id;
    public String displayName;
    public String avatar;

    public DefaultIMUser(String id, String displayName, String avatar) {
        this.id = id;
        this.displayName = displayName;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getAvatarFilePath() {
        return avatar;
    }
}
