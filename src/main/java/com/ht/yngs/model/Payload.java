/*
 * Holds a chat message together with its sender's and recipient's account, nickname and avatar.
 * The four-argument constructor fills the sender fields from the current user returned by
 * MyApp.getUserInfo(), and the recipient fields from its arguments. The no-argument constructor
 * and the setters let callers fill every field by hand.
 */
package com.ht.yngs.model;

import com.ht.yngs.base.MyApp;

import unnamed.StringUtils;

public class Payload {
    public String avatar;

    public String content;

    public String id;

    public String nickname;
    
    public String toAccount;
    
    public String toAvatar;
    
    public String toNickname;

    /**
     * Built through the four-argument constructor, so its sender fields come from whatever user
     * info MyApp returns when this class is first initialised, and its content and recipient
     * fields are empty strings.
     */
    public static Payload defaultPayload = new Payload("", "", "", "");

    /**
     * Sets only the avatar, content and nickname; the recipient fields stay null.
     */
    public Payload(String avatar, String content, String nickname) {
    	this.id=id;
        this.avatar = avatar;
        this.content = content;
        this.nickname = nickname;
    }


	public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }
    
    public String getToAccount() {
		return toAccount;
	}
    
    public String getToAvatar() {
		return toAvatar;
	}

    public String getToNickname() {
		return toNickname;
	}

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    
    public void setToAccount(String toAccount) {
		this.toAccount = toAccount;
	}
    
    public void setToAvatar(String toAvatar) {
		this.toAvatar = toAvatar;
	}
    
    public void setToNickname(String toNickname) {
		this.toNickname = toNickname;
	}
    
    public Payload() {
    }


	/**
	 * The username becomes the sender id, and StringUtils.nullToEmpty turns a missing username or
	 * head image into an empty string. The recipient fields are copied exactly as passed.
	 */
	public Payload(String content, String toAccount,String toNickname,String toAvatar) {
		this.id= StringUtils.nullToEmpty(MyApp.getUserInfo().getUsername());
		this.avatar = StringUtils.nullToEmpty(MyApp.getUserInfo().getHeadImage());
		this.content = content;
		// Falls back to the username when the nickname is empty. For example, a user with nickname
		// "" and username "abc" is sent as "abc".
		this.nickname = StringUtils.isNotEmpty(MyApp.getUserInfo().getNickname())?MyApp.getUserInfo().getNickname():MyApp.getUserInfo().getUsername();
		this.toAccount=toAccount;
		this.toAvatar = toAvatar;
		this.toNickname=toNickname;
	}
}
