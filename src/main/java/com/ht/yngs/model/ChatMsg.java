/*
 * Adapter that presents one chat message to the IM UI as an IMessage. It wraps a Msg whose payload
 * supplies the sender id, nickname, avatar and content. It adds the business type, sender account,
 * duration, send status and a single-chat flag. getType compares the sender with the current IM
 * account to pick a sent or received row type for the text, image and voice kinds.
 */
package com.ht.yngs.model;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

import java.util.Date;
import java.util.HashMap;

import unnamed.ImManager;
import unnamed.SpKeys;

public class ChatMsg implements IMessage {
    public String bizType;
    public long duration;
    public String fromAccount;
    /**
     * New messages report as already sent unless setMessageStatus changes this.
     */
    public MessageStatus messageStatus = MessageStatus.SEND_SUCCEED;
    public Msg msg;
    public Boolean isSingle;

    public ChatMsg() {
    }

    public ChatMsg(String str, String str2, Msg msg, Boolean bool) {
        this.bizType = str;
        this.fromAccount = str2;
        this.msg = msg;
        this.isSingle = bool;
    }



    public String getBizType() {
        return this.bizType;
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public HashMap<String, String> getExtras() {
        return null;
    }

    public String getFromAccount() {
        return this.fromAccount;
    }

    @Override
    public IUser getFromUser() {
        // Creates a new user object from the payload on each call; msg and its payload must be
        // non-null.
        return new DefaultIMUser(getMsg().getPayload().getId(), getMsg().getPayload().getNickname(), getMsg().getPayload().getAvatar());
    }

    @Override
    public String getMediaFilePath() {
        // Returns the same payload content as getText, so for image and voice messages the content
        // is taken as the media path.
        return getMsg().getPayload().getContent();
    }

    @Override
    public MessageStatus getMessageStatus() {
        return this.messageStatus;
    }

    public Msg getMsg() {
        return this.msg;
    }

    @Override
    public String getMsgId() {
        return getMsg().getMsgId();
    }

    @Override
    public String getProgress() {
        return null;
    }

    public Boolean getSingle() {
        return this.isSingle;
    }

    @Override
    public String getText() {
        // Any failure, such as a missing msg or payload, yields empty text instead of an
        // exception.
        try {
            return getMsg().getPayload().getContent();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getTimeString() {

        return SpKeys.formatTime(new Date(getMsg().getTimestamp()));
    }

    @Override
    public int getType() {
        // Matching is case-insensitive on both the account and bizType; for example, bizType
        // "pic_file" from another account returns RECEIVE_IMAGE's ordinal. bizType must be
        // non-null, and an unrecognised bizType returns 0.
        if (ImManager.getInstance().getAccount().equalsIgnoreCase(getFromAccount())) {
            if (this.bizType.equalsIgnoreCase("TEXT")) {
                return MessageType.SEND_TEXT.ordinal();
            }
            if (this.bizType.equalsIgnoreCase("PIC_FILE")) {
                return MessageType.SEND_IMAGE.ordinal();
            }
            if (this.bizType.equalsIgnoreCase("VOICE_FILE")) {
                return MessageType.SEND_VOICE.ordinal();
            }
        } else {
            if (this.bizType.equalsIgnoreCase("TEXT")) {
                return MessageType.RECEIVE_TEXT.ordinal();
            }
            if (this.bizType.equalsIgnoreCase("PIC_FILE")) {
                return MessageType.RECEIVE_IMAGE.ordinal();
            }
            if (this.bizType.equalsIgnoreCase("VOICE_FILE")) {
                return MessageType.RECEIVE_VOICE.ordinal();
            }
        }
        return 0;
    }

    public void setBizType(String str) {
        this.bizType = str;
    }

    public void setDuration(long j) {
        this.duration = j;
    }

    public void setFromAccount(String str) {
        this.fromAccount = str;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMsg(Msg msg) {
        this.msg = msg;
    }

    public void setSingle(Boolean bool) {
        this.isSingle = bool;
    }
}
